/*
 * Sets CutSuccessActivity's mPresenter through Dagger: the CutSuccessPresenter provider from
 * create is kept, and injectMembers feeds its result to injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.CutSuccessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CutSuccessActivity_MembersInjector implements MembersInjector<CutSuccessActivity> {
  private final Provider<CutSuccessPresenter> mPresenterProvider;

  public CutSuccessActivity_MembersInjector(Provider<CutSuccessPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CutSuccessActivity> create(
      Provider<CutSuccessPresenter> mPresenterProvider) {
    return new CutSuccessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CutSuccessActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CutSuccessActivity instance,
      CutSuccessPresenter mPresenter) {
    // Direct assignment; mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
