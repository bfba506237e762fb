/*
 * Dagger members injector that assigns an ExchangeCouponPresenter from its provider to
 * ExchangeCouponActivity's mPresenter each time injectMembers runs.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ExchangeCouponPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeCouponActivity_MembersInjector implements MembersInjector<ExchangeCouponActivity> {
  private final Provider<ExchangeCouponPresenter> mPresenterProvider;

  public ExchangeCouponActivity_MembersInjector(
      Provider<ExchangeCouponPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExchangeCouponActivity> create(
      Provider<ExchangeCouponPresenter> mPresenterProvider) {
    return new ExchangeCouponActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExchangeCouponActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ExchangeCouponActivity instance,
      ExchangeCouponPresenter mPresenter) {
    // The static form lets a caller supply the presenter itself, bypassing the provider; the field
    // must be non-private.
    instance.mPresenter = mPresenter;
  }
}
