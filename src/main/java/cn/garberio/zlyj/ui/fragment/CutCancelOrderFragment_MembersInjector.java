/*
 * Sets CutCancelOrderFragment's mPresenter for Dagger, using the same AllOrderPresenter type that
 * AllOrderFragment's injector uses; the provider is stored once and queried on each injectMembers
 * call.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.AllOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CutCancelOrderFragment_MembersInjector implements MembersInjector<CutCancelOrderFragment> {
  private final Provider<AllOrderPresenter> mPresenterProvider;

  public CutCancelOrderFragment_MembersInjector(Provider<AllOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CutCancelOrderFragment> create(
      Provider<AllOrderPresenter> mPresenterProvider) {
    return new CutCancelOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CutCancelOrderFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * It assigns without a null check, so a null presenter passed here ends up in the field.
   */
  public static void injectMPresenter(CutCancelOrderFragment instance,
      AllOrderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
