/*
 * Sets a PaySuccessActivity's presenter to a PaySuccessPresenter taken from the provider given at
 * construction time.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.PaySuccessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaySuccessActivity_MembersInjector implements MembersInjector<PaySuccessActivity> {
  /**
   * Not read by the constructor, so the provider is first asked for a presenter only when
   * injectMembers runs.
   */
  private final Provider<PaySuccessPresenter> mPresenterProvider;

  public PaySuccessActivity_MembersInjector(Provider<PaySuccessPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaySuccessActivity> create(
      Provider<PaySuccessPresenter> mPresenterProvider) {
    return new PaySuccessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaySuccessActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so it needs no provider at all.
   */
  public static void injectMPresenter(PaySuccessActivity instance,
      PaySuccessPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
