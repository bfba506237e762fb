/*
 * Gives a LoginActivity its LoginPresenter by fetching one from the stored Provider and writing it
 * to the activity's mPresenter field.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // One provider lookup per call; calling injectMembers a second time reassigns mPresenter with
    // a fresh get result.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LoginActivity instance,
      LoginPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
