/*
 * Gives a ManagerWithdrawalActivity its ManagerWithdrawalPresenter by asking the stored Provider
 * and assigning the result to the activity's mPresenter field.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ManagerWithdrawalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerWithdrawalActivity_MembersInjector implements MembersInjector<ManagerWithdrawalActivity> {
  private final Provider<ManagerWithdrawalPresenter> mPresenterProvider;

  public ManagerWithdrawalActivity_MembersInjector(
      Provider<ManagerWithdrawalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManagerWithdrawalActivity> create(
      Provider<ManagerWithdrawalPresenter> mPresenterProvider) {
    return new ManagerWithdrawalActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerWithdrawalActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Callable without an injector, for example to put a hand-built presenter in place; null is
   * accepted and stored as is.
   */
  public static void injectMPresenter(ManagerWithdrawalActivity instance,
      ManagerWithdrawalPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
