/*
 * Sets UnpaidOrderFragment's mPresenter for Dagger: the Provider of UnpaidOrderPresenter given to
 * create is kept, then on every injectMembers one presenter is fetched and assigned.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.UnpaidOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnpaidOrderFragment_MembersInjector implements MembersInjector<UnpaidOrderFragment> {
  private final Provider<UnpaidOrderPresenter> mPresenterProvider;

  public UnpaidOrderFragment_MembersInjector(Provider<UnpaidOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnpaidOrderFragment> create(
      Provider<UnpaidOrderPresenter> mPresenterProvider) {
    return new UnpaidOrderFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Until this runs, the injector has put nothing in the fragment; later calls fetch and assign a
   * presenter again.
   */
  @Override
  public void injectMembers(UnpaidOrderFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(UnpaidOrderFragment instance,
      UnpaidOrderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
