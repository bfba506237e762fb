/*
 * Dagger uses this to set HomeFragment's mPresenter with a HomePresenter from the stored provider
 * each time injectMembers is called.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Delegates to the static injectMPresenter, so both paths end in the same single field write.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HomeFragment instance,
      HomePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
