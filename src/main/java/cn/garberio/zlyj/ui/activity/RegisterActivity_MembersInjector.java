/*
 * Assigns a RegisterPresenter to a RegisterActivity's mPresenter, sourced from the provider held
 * by this injector.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> mPresenterProvider) {
    return new RegisterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Each call performs a fresh get; the result is not remembered here.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static entry point for callers that already have a presenter; stores it without checks.
   */
  public static void injectMPresenter(RegisterActivity instance,
      RegisterPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
