/*
 * Injects a CuttingPresenter into CuttingOrderFragment's mPresenter: the constructor keeps the
 * provider, injectMembers fetches one presenter, and the static injectMPresenter stores it.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.CuttingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CuttingOrderFragment_MembersInjector implements MembersInjector<CuttingOrderFragment> {
  private final Provider<CuttingPresenter> mPresenterProvider;

  public CuttingOrderFragment_MembersInjector(Provider<CuttingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CuttingOrderFragment> create(
      Provider<CuttingPresenter> mPresenterProvider) {
    return new CuttingOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CuttingOrderFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The plain field assignment needs mPresenter to be reachable from this package, and callers can
   * use it to set a presenter without any provider.
   */
  public static void injectMPresenter(CuttingOrderFragment instance,
      CuttingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
