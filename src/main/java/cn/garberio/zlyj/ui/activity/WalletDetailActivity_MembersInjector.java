/*
 * Gives WalletDetailActivity its mPresenter, typed IntegralDetailPresenter rather than a
 * wallet-named presenter. The Provider is stored by create and read once per injectMembers call.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.IntegralDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletDetailActivity_MembersInjector implements MembersInjector<WalletDetailActivity> {
  private final Provider<IntegralDetailPresenter> mPresenterProvider;

  public WalletDetailActivity_MembersInjector(
      Provider<IntegralDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WalletDetailActivity> create(
      Provider<IntegralDetailPresenter> mPresenterProvider) {
    return new WalletDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WalletDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WalletDetailActivity instance,
      IntegralDetailPresenter mPresenter) {
    // Changing the presenter type means changing this parameter, the activity field and the
    // Provider type together.
    instance.mPresenter = mPresenter;
  }
}
