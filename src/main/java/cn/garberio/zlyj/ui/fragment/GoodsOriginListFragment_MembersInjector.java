/*
 * Dagger injector for GoodsOriginListFragment that assigns its mPresenter: create and the
 * constructor only store the Provider of GoodsOriginListPresenter, and no presenter is requested
 * until injectMembers runs.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.GoodsOriginListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsOriginListFragment_MembersInjector implements MembersInjector<GoodsOriginListFragment> {
  private final Provider<GoodsOriginListPresenter> mPresenterProvider;

  public GoodsOriginListFragment_MembersInjector(
      Provider<GoodsOriginListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodsOriginListFragment> create(
      Provider<GoodsOriginListPresenter> mPresenterProvider) {
    return new GoodsOriginListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodsOriginListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * It writes the field directly, so it also serves when a presenter is already at hand, and
   * mPresenter has to be accessible from this package.
   */
  public static void injectMPresenter(GoodsOriginListFragment instance,
      GoodsOriginListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
