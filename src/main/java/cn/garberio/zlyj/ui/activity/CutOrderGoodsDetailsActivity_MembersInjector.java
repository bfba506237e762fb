/*
 * Dagger members injector that stores a CutGoodsDetailPresenter provider and, on injectMembers,
 * puts one presenter from it into CutOrderGoodsDetailsActivity's mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.CutGoodsDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CutOrderGoodsDetailsActivity_MembersInjector implements MembersInjector<CutOrderGoodsDetailsActivity> {
  private final Provider<CutGoodsDetailPresenter> mPresenterProvider;

  public CutOrderGoodsDetailsActivity_MembersInjector(
      Provider<CutGoodsDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CutOrderGoodsDetailsActivity> create(
      Provider<CutGoodsDetailPresenter> mPresenterProvider) {
    return new CutOrderGoodsDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CutOrderGoodsDetailsActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CutOrderGoodsDetailsActivity instance,
      CutGoodsDetailPresenter mPresenter) {
    // The presenter type here differs in name from the activity; the field must accept
    // CutGoodsDetailPresenter and be non-private.
    instance.mPresenter = mPresenter;
  }
}
