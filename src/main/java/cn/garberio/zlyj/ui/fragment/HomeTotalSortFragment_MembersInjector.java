/*
 * Assigns HomeTotalSortFragment's mPresenter for Dagger; the provider is kept from construction,
 * resolved on each injectMembers call, and the result written by the static injectMPresenter.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.HomeTotalSortPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTotalSortFragment_MembersInjector implements MembersInjector<HomeTotalSortFragment> {
  private final Provider<HomeTotalSortPresenter> mPresenterProvider;

  /**
   * Storing the provider rather than a presenter defers obtaining a HomeTotalSortPresenter until
   * injection.
   */
  public HomeTotalSortFragment_MembersInjector(
      Provider<HomeTotalSortPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeTotalSortFragment> create(
      Provider<HomeTotalSortPresenter> mPresenterProvider) {
    return new HomeTotalSortFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeTotalSortFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HomeTotalSortFragment instance,
      HomeTotalSortPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
