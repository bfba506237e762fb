/*
 * Fills WithdrawalDetailsActivity.mPresenter for Dagger. The injector keeps only a Provider of
 * WithdrawalDetailsPresenter; injectMembers asks it for a presenter and delegates the assignment
 * to the static injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.WithdrawalDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalDetailsActivity_MembersInjector implements MembersInjector<WithdrawalDetailsActivity> {
  private final Provider<WithdrawalDetailsPresenter> mPresenterProvider;

  public WithdrawalDetailsActivity_MembersInjector(
      Provider<WithdrawalDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawalDetailsActivity> create(
      Provider<WithdrawalDetailsPresenter> mPresenterProvider) {
    return new WithdrawalDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawalDetailsActivity instance) {
    // If the provider throws, injectMPresenter is never reached and the field keeps its old value.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WithdrawalDetailsActivity instance,
      WithdrawalDetailsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
