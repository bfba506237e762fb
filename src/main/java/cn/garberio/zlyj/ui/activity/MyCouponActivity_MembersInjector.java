/*
 * Wires a MyCouponPresenter into a MyCouponActivity, either from the stored provider through
 * injectMembers or from an explicit argument through injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.MyCouponPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponActivity_MembersInjector implements MembersInjector<MyCouponActivity> {
  /**
   * Final and set once; whether get returns a fresh or shared presenter is up to the provider.
   */
  private final Provider<MyCouponPresenter> mPresenterProvider;

  public MyCouponActivity_MembersInjector(Provider<MyCouponPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCouponActivity> create(
      Provider<MyCouponPresenter> mPresenterProvider) {
    return new MyCouponActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCouponActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Usable without an injector instance.
   */
  public static void injectMPresenter(MyCouponActivity instance,
      MyCouponPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
