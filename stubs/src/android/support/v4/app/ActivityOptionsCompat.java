package android.support.v4.app;

import android.os.Bundle;

/** Shim for the old support library's ActivityOptionsCompat, named by the served ARouter's Postcard. */
public class ActivityOptionsCompat {
  public Bundle toBundle() {
    return null;
  }
}
