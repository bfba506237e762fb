/*
 * Injects ShopHomeFragmnet's mPresenter for Dagger: the stored Provider of ShopHomePresenter is
 * called once per injectMembers and its result written to the field.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.ShopHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopHomeFragmnet_MembersInjector implements MembersInjector<ShopHomeFragmnet> {
  private final Provider<ShopHomePresenter> mPresenterProvider;

  public ShopHomeFragmnet_MembersInjector(Provider<ShopHomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShopHomeFragmnet> create(
      Provider<ShopHomePresenter> mPresenterProvider) {
    return new ShopHomeFragmnet_MembersInjector(mPresenterProvider);
  }

  /**
   * A second call replaces the presenter set by the first.
   */
  @Override
  public void injectMembers(ShopHomeFragmnet instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ShopHomeFragmnet instance,
      ShopHomePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
