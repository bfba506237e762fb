package cn.garberio.appcore.ui.base;

/** Page and request states that every presenter reports to its view. */
public interface MvpView {
  void onLoading(String msg);

  default void onLoading() {
    onLoading("");
  }

  void onPageSuccess();

  void onPageEmpty();

  void onDataError(String error);

  default void onDataError() {
    onDataError("");
  }

  /** A request has been sent. */
  void onPost();

  /** The request has ended, either way. */
  void onPostEnd();
}
