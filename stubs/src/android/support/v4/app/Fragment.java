package android.support.v4.app;

import android.os.Bundle;

/**
 * Shim for the old support library's Fragment, which the served ARouter tests for with instanceof
 * before handing a routed fragment its arguments; the app's fragments are androidx ones.
 */
public class Fragment {
  private Bundle arguments;

  public void setArguments(Bundle arguments) {
    this.arguments = arguments;
  }
}
