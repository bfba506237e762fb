/*
 * Injects an UnshareOrderPresenter into UnshareOrderFragment's mPresenter: create and the
 * constructor keep the provider, and injectMembers resolves it once per call before delegating to
 * injectMPresenter.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.UnshareOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnshareOrderFragment_MembersInjector implements MembersInjector<UnshareOrderFragment> {
  private final Provider<UnshareOrderPresenter> mPresenterProvider;

  public UnshareOrderFragment_MembersInjector(Provider<UnshareOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnshareOrderFragment> create(
      Provider<UnshareOrderPresenter> mPresenterProvider) {
    return new UnshareOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnshareOrderFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field as given, with no null check on the presenter.
   */
  public static void injectMPresenter(UnshareOrderFragment instance,
      UnshareOrderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
