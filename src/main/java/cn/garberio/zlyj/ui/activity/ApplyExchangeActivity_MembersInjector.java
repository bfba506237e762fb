/*
 * Injects ApplyExchangeActivity's mPresenter field. injectMembers calls the stored provider once
 * per call, then passes the ApplyExchangePresenter it gets to injectMPresenter for a plain field
 * assignment.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ApplyExchangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyExchangeActivity_MembersInjector implements MembersInjector<ApplyExchangeActivity> {
  private final Provider<ApplyExchangePresenter> mPresenterProvider;

  public ApplyExchangeActivity_MembersInjector(
      Provider<ApplyExchangePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApplyExchangeActivity> create(
      Provider<ApplyExchangePresenter> mPresenterProvider) {
    return new ApplyExchangeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyExchangeActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Overwrites any presenter already set. Since it is static and writes the field directly,
   * mPresenter must remain accessible from this package.
   */
  public static void injectMPresenter(ApplyExchangeActivity instance,
      ApplyExchangePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
