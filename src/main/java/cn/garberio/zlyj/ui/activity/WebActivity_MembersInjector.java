/*
 * Dagger injector that sets WebActivity.mPresenter: injectMembers asks its Provider for a
 * WebPresenter and passes it to injectMPresenter, which assigns the field.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.WebPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<WebPresenter> mPresenterProvider;

  public WebActivity_MembersInjector(Provider<WebPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebActivity> create(
      Provider<WebPresenter> mPresenterProvider) {
    return new WebActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // Each call replaces the field with whatever the provider returns at that moment, so calling
    // it twice swaps the presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WebActivity instance,
      WebPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
