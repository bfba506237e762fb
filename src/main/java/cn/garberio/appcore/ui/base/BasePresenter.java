package cn.garberio.appcore.ui.base;

/** Holds the view that a presenter reports to. */
public abstract class BasePresenter<V extends MvpView> {
  private V mvpView;

  public void attachView(V mvpView) {
    this.mvpView = mvpView;
  }

  public V getMvpView() {
    return mvpView;
  }
}
