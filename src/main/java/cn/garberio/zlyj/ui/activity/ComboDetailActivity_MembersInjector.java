/*
 * Dagger members injector that gives ComboDetailActivity its ComboDetailPresenter through the
 * mPresenter field, taking the value from the provider it was built with.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ComboDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComboDetailActivity_MembersInjector implements MembersInjector<ComboDetailActivity> {
  private final Provider<ComboDetailPresenter> mPresenterProvider;

  public ComboDetailActivity_MembersInjector(Provider<ComboDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ComboDetailActivity> create(
      Provider<ComboDetailPresenter> mPresenterProvider) {
    return new ComboDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ComboDetailActivity instance) {
    // The provider is queried on every injection, so its binding decides whether activities share
    // one presenter instance.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ComboDetailActivity instance,
      ComboDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
