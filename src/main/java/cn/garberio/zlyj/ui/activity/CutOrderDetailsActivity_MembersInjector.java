/*
 * Dagger members injector giving CutOrderDetailsActivity a CutDetailPresenter, a presenter type
 * whose name differs from the activity's, via its mPresenter field.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.CutDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CutOrderDetailsActivity_MembersInjector implements MembersInjector<CutOrderDetailsActivity> {
  private final Provider<CutDetailPresenter> mPresenterProvider;

  public CutOrderDetailsActivity_MembersInjector(Provider<CutDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CutOrderDetailsActivity> create(
      Provider<CutDetailPresenter> mPresenterProvider) {
    return new CutOrderDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CutOrderDetailsActivity instance) {
    // Each call fetches from the provider, so the binding decides whether presenters are shared
    // across activity instances.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CutOrderDetailsActivity instance,
      CutDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
