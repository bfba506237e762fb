/*
 * Member injector for WithdrawalHistoryActivity: the constructor or create stores a Provider of
 * WithdrawalHistoryPresenter, and each injectMembers call gets a presenter from it and writes it
 * to mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.WithdrawalHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalHistoryActivity_MembersInjector implements MembersInjector<WithdrawalHistoryActivity> {
  private final Provider<WithdrawalHistoryPresenter> mPresenterProvider;

  public WithdrawalHistoryActivity_MembersInjector(
      Provider<WithdrawalHistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawalHistoryActivity> create(
      Provider<WithdrawalHistoryPresenter> mPresenterProvider) {
    return new WithdrawalHistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawalHistoryActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WithdrawalHistoryActivity instance,
      WithdrawalHistoryPresenter mPresenter) {
    // Plain assignment from this package, so the activity's mPresenter must stay at least
    // package-visible for this to compile.
    instance.mPresenter = mPresenter;
  }
}
