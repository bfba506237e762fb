/*
 * Dagger wiring for HomeTableFragment: this injector keeps a Provider of HomeTablePresenter and,
 * per injectMembers call, stores one provided presenter into the fragment's mPresenter field.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.HomeTablePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTableFragment_MembersInjector implements MembersInjector<HomeTableFragment> {
  private final Provider<HomeTablePresenter> mPresenterProvider;

  public HomeTableFragment_MembersInjector(Provider<HomeTablePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeTableFragment> create(
      Provider<HomeTablePresenter> mPresenterProvider) {
    return new HomeTableFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Repeated injection asks the provider again and overwrites the earlier presenter with the new
   * one.
   */
  @Override
  public void injectMembers(HomeTableFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HomeTableFragment instance,
      HomeTablePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
