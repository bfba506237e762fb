/*
 * Gives HomeSortFragment its mPresenter for Dagger: the Provider of HomeSortPresenter passed to
 * create is saved, and injectMembers resolves it once and assigns the result.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.HomeSortPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSortFragment_MembersInjector implements MembersInjector<HomeSortFragment> {
  private final Provider<HomeSortPresenter> mPresenterProvider;

  public HomeSortFragment_MembersInjector(Provider<HomeSortPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeSortFragment> create(
      Provider<HomeSortPresenter> mPresenterProvider) {
    return new HomeSortFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeSortFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * There is no check on the instance or presenter; a null fragment throws on the field write.
   */
  public static void injectMPresenter(HomeSortFragment instance,
      HomeSortPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
