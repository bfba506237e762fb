/*
 * Dagger members injector for CutOrderActivity: create wraps a CutOrderPresenter provider, and
 * injectMembers pulls one presenter from it into mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.CutOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CutOrderActivity_MembersInjector implements MembersInjector<CutOrderActivity> {
  private final Provider<CutOrderPresenter> mPresenterProvider;

  public CutOrderActivity_MembersInjector(Provider<CutOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CutOrderActivity> create(
      Provider<CutOrderPresenter> mPresenterProvider) {
    return new CutOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CutOrderActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CutOrderActivity instance,
      CutOrderPresenter mPresenter) {
    // Plain field write; repeated injection simply replaces the previous presenter.
    instance.mPresenter = mPresenter;
  }
}
