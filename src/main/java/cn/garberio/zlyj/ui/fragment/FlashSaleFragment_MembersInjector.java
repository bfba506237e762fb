/*
 * Populates FlashSaleFragment's mPresenter for Dagger: one Provider of FlashSalePresenter is kept,
 * and every injectMembers call takes a presenter from it and hands it to injectMPresenter.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.FlashSalePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlashSaleFragment_MembersInjector implements MembersInjector<FlashSaleFragment> {
  private final Provider<FlashSalePresenter> mPresenterProvider;

  public FlashSaleFragment_MembersInjector(Provider<FlashSalePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FlashSaleFragment> create(
      Provider<FlashSalePresenter> mPresenterProvider) {
    return new FlashSaleFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * This class sets the field nowhere else, so injection must run before the fragment first reads
   * mPresenter.
   */
  @Override
  public void injectMembers(FlashSaleFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(FlashSaleFragment instance,
      FlashSalePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
