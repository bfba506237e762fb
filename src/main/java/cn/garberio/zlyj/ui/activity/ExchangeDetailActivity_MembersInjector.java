/*
 * Dagger members injector for ExchangeDetailActivity, keeping an ExchangeDetailPresenter provider
 * and copying one presenter from it into mPresenter per injection.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ExchangeDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeDetailActivity_MembersInjector implements MembersInjector<ExchangeDetailActivity> {
  private final Provider<ExchangeDetailPresenter> mPresenterProvider;

  public ExchangeDetailActivity_MembersInjector(
      Provider<ExchangeDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExchangeDetailActivity> create(
      Provider<ExchangeDetailPresenter> mPresenterProvider) {
    return new ExchangeDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExchangeDetailActivity instance) {
    // One provider lookup per call, so any sharing of the presenter comes from its binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ExchangeDetailActivity instance,
      ExchangeDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
