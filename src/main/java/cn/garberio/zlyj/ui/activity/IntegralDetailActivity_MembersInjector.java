/*
 * Injects an IntegralDetailPresenter into the mPresenter field of an IntegralDetailActivity; the
 * Provider is stored at construction and only read when injectMembers runs, which then delegates
 * the assignment to injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.IntegralDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralDetailActivity_MembersInjector implements MembersInjector<IntegralDetailActivity> {
  /**
   * Final, so the injector keeps the same provider for its whole lifetime.
   */
  private final Provider<IntegralDetailPresenter> mPresenterProvider;

  public IntegralDetailActivity_MembersInjector(
      Provider<IntegralDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IntegralDetailActivity> create(
      Provider<IntegralDetailPresenter> mPresenterProvider) {
    return new IntegralDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IntegralDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(IntegralDetailActivity instance,
      IntegralDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
