/*
 * Fills ShopActivityFragment's mPresenter for Dagger: the Provider of ShopActivityPresenter is
 * saved at construction, and each injectMembers call gets one presenter and stores it with
 * injectMPresenter.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.ShopActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopActivityFragment_MembersInjector implements MembersInjector<ShopActivityFragment> {
  private final Provider<ShopActivityPresenter> mPresenterProvider;

  public ShopActivityFragment_MembersInjector(Provider<ShopActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShopActivityFragment> create(
      Provider<ShopActivityPresenter> mPresenterProvider) {
    return new ShopActivityFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Only the presenter field is injected, and the fragment needs this before it first uses
   * mPresenter.
   */
  @Override
  public void injectMembers(ShopActivityFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ShopActivityFragment instance,
      ShopActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
