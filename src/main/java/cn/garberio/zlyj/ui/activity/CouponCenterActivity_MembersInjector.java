/*
 * Gives CouponCenterActivity its CouponCenterPresenter by Dagger member injection: the provider
 * passed to create is kept, and injectMembers hands its result to injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.CouponCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponCenterActivity_MembersInjector implements MembersInjector<CouponCenterActivity> {
  private final Provider<CouponCenterPresenter> mPresenterProvider;

  public CouponCenterActivity_MembersInjector(Provider<CouponCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponCenterActivity> create(
      Provider<CouponCenterPresenter> mPresenterProvider) {
    return new CouponCenterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponCenterActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CouponCenterActivity instance,
      CouponCenterPresenter mPresenter) {
    // Overwrites mPresenter directly; the field has to be non-private for this access to compile.
    instance.mPresenter = mPresenter;
  }
}
