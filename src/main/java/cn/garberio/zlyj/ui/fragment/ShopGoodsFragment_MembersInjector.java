/*
 * Sets ShopGoodsFragment's mPresenter for Dagger with a ShopGoodsPresenter: create stores the
 * provider, and the presenter is requested only when injectMembers runs.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.ShopGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopGoodsFragment_MembersInjector implements MembersInjector<ShopGoodsFragment> {
  private final Provider<ShopGoodsPresenter> mPresenterProvider;

  public ShopGoodsFragment_MembersInjector(Provider<ShopGoodsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShopGoodsFragment> create(
      Provider<ShopGoodsPresenter> mPresenterProvider) {
    return new ShopGoodsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShopGoodsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * It is static, so code holding a presenter can assign it without an injector; mPresenter must
   * be reachable from this package.
   */
  public static void injectMPresenter(ShopGoodsFragment instance,
      ShopGoodsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
