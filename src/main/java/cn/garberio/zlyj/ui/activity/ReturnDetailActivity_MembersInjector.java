/*
 * Supplies a ReturnDetailActivity with a ReturnDetailPresenter, fetching it from the stored
 * provider when injectMembers is called rather than when the injector is built.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ReturnDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReturnDetailActivity_MembersInjector implements MembersInjector<ReturnDetailActivity> {
  /**
   * Final, so one injector uses one provider.
   */
  private final Provider<ReturnDetailPresenter> mPresenterProvider;

  public ReturnDetailActivity_MembersInjector(Provider<ReturnDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReturnDetailActivity> create(
      Provider<ReturnDetailPresenter> mPresenterProvider) {
    return new ReturnDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReturnDetailActivity instance) {
    // Calling again on the same activity replaces the previous presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Null is stored as is.
   */
  public static void injectMPresenter(ReturnDetailActivity instance,
      ReturnDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
