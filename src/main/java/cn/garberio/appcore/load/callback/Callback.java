package cn.garberio.appcore.load.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A page state (empty, error) shown in place of a page's loading area. */
public abstract class Callback {
  protected abstract int onCreateView();

  /**
   * Shows the layout of {@code callback} in place of {@code area}, or the area itself again when
   * {@code callback} is null; {@code shown} is the state view shown before. Returns the new one.
   */
  public static View show(View area, View shown, Callback callback) {
    if (area == null || !(area.getParent() instanceof ViewGroup)) {
      return shown;
    }
    ViewGroup parent = (ViewGroup) area.getParent();
    if (shown != null) {
      parent.removeView(shown);
    }
    if (callback == null) {
      area.setVisibility(View.VISIBLE);
      return null;
    }
    View view = LayoutInflater.from(area.getContext()).inflate(callback.onCreateView(), parent, false);
    parent.addView(view, parent.indexOfChild(area), area.getLayoutParams());
    area.setVisibility(View.GONE);
    return view;
  }
}
