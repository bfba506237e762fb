/*
 * Dagger members injector for CutProductDetailActivity, filling mPresenter with a
 * CutProductDetailPresenter pulled from the provider held since construction.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.CutProductDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CutProductDetailActivity_MembersInjector implements MembersInjector<CutProductDetailActivity> {
  private final Provider<CutProductDetailPresenter> mPresenterProvider;

  public CutProductDetailActivity_MembersInjector(
      Provider<CutProductDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CutProductDetailActivity> create(
      Provider<CutProductDetailPresenter> mPresenterProvider) {
    return new CutProductDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CutProductDetailActivity instance) {
    // Provider lookup happens per injection, so scoping of the presenter is left to its binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CutProductDetailActivity instance,
      CutProductDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
