/*
 * Puts a CouponCenterPresenter into the mPresenter field of a FestivalActivity through Dagger's
 * MembersInjector interface, pulling the value from the Provider given to the constructor or to
 * create.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.CouponCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FestivalActivity_MembersInjector implements MembersInjector<FestivalActivity> {
  private final Provider<CouponCenterPresenter> mPresenterProvider;

  public FestivalActivity_MembersInjector(Provider<CouponCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FestivalActivity> create(
      Provider<CouponCenterPresenter> mPresenterProvider) {
    return new FestivalActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FestivalActivity instance) {
    // Asks the provider once per call and hands the result to the static setter, so calling this
    // again overwrites the field with the provider's next result.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(FestivalActivity instance,
      CouponCenterPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
