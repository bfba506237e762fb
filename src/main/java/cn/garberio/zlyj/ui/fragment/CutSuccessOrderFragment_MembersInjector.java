/*
 * Dagger fills CutSuccessOrderFragment's mPresenter through this injector with a CuttingPresenter,
 * the same presenter type CuttingOrderFragment receives; the provider given to create is read once
 * per injectMembers.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.CuttingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CutSuccessOrderFragment_MembersInjector implements MembersInjector<CutSuccessOrderFragment> {
  private final Provider<CuttingPresenter> mPresenterProvider;

  public CutSuccessOrderFragment_MembersInjector(Provider<CuttingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CutSuccessOrderFragment> create(
      Provider<CuttingPresenter> mPresenterProvider) {
    return new CutSuccessOrderFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Nothing is cached here, so each injected fragment gets its own get call on the provider.
   */
  @Override
  public void injectMembers(CutSuccessOrderFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CutSuccessOrderFragment instance,
      CuttingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
