/*
 * Dagger members injector for ExchangeActivity: injectMembers takes an ExchangePresenter from the
 * stored provider and injectMPresenter stores it in mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ExchangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeActivity_MembersInjector implements MembersInjector<ExchangeActivity> {
  private final Provider<ExchangePresenter> mPresenterProvider;

  public ExchangeActivity_MembersInjector(Provider<ExchangePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExchangeActivity> create(
      Provider<ExchangePresenter> mPresenterProvider) {
    return new ExchangeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExchangeActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ExchangeActivity instance,
      ExchangePresenter mPresenter) {
    // Plain field access, so mPresenter must not be private in ExchangeActivity.
    instance.mPresenter = mPresenter;
  }
}
