/*
 * Injects a ManagerWalletPresenter from a held Provider into the mPresenter field of a
 * ManagerWalletActivity, delegating the write to the static injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ManagerWalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerWalletActivity_MembersInjector implements MembersInjector<ManagerWalletActivity> {
  private final Provider<ManagerWalletPresenter> mPresenterProvider;

  public ManagerWalletActivity_MembersInjector(
      Provider<ManagerWalletPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManagerWalletActivity> create(
      Provider<ManagerWalletPresenter> mPresenterProvider) {
    return new ManagerWalletActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerWalletActivity instance) {
    // Each call fetches anew; whether the same presenter object comes back twice is decided by the
    // provider, not here.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ManagerWalletActivity instance,
      ManagerWalletPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
