/*
 * Fills UnreceiveOrderFragment's mPresenter for Dagger with an UnreceiveOrderPresenter taken from
 * the provider stored at construction; no presenter is requested before injectMembers asks for
 * one.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.UnreceiveOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnreceiveOrderFragment_MembersInjector implements MembersInjector<UnreceiveOrderFragment> {
  private final Provider<UnreceiveOrderPresenter> mPresenterProvider;

  public UnreceiveOrderFragment_MembersInjector(
      Provider<UnreceiveOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnreceiveOrderFragment> create(
      Provider<UnreceiveOrderPresenter> mPresenterProvider) {
    return new UnreceiveOrderFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * If the provider's get throws, the exception leaves injectMembers and the fragment's field
   * stays unchanged.
   */
  @Override
  public void injectMembers(UnreceiveOrderFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(UnreceiveOrderFragment instance,
      UnreceiveOrderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
