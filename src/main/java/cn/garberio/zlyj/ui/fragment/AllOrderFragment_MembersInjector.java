/*
 * Fills an AllOrderFragment's mPresenter for Dagger: the stored provider yields one presenter per
 * injectMembers call, which injectMPresenter then assigns.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.AllOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllOrderFragment_MembersInjector implements MembersInjector<AllOrderFragment> {
  private final Provider<AllOrderPresenter> mPresenterProvider;

  public AllOrderFragment_MembersInjector(Provider<AllOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AllOrderFragment> create(
      Provider<AllOrderPresenter> mPresenterProvider) {
    return new AllOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AllOrderFragment instance) {
    // There is one get per injection, so injecting the same fragment twice replaces the field with
    // whatever the provider returns next.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AllOrderFragment instance,
      AllOrderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
