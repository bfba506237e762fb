/*
 * Dagger injector for UnassessOrderFragment: the constructor only stores a Provider of
 * UnassessOrderPresenter, and each injectMembers call obtains a presenter and writes it to
 * mPresenter.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.UnassessOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnassessOrderFragment_MembersInjector implements MembersInjector<UnassessOrderFragment> {
  private final Provider<UnassessOrderPresenter> mPresenterProvider;

  public UnassessOrderFragment_MembersInjector(
      Provider<UnassessOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnassessOrderFragment> create(
      Provider<UnassessOrderPresenter> mPresenterProvider) {
    return new UnassessOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnassessOrderFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writing the field directly means mPresenter cannot be private, and the static form lets a
   * presenter be set without any provider.
   */
  public static void injectMPresenter(UnassessOrderFragment instance,
      UnassessOrderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
