/*
 * Dagger members injector for EditPwdActivity; it keeps a SettingAccountPresenter provider and
 * assigns one presenter from it to mPresenter per injectMembers call.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.SettingAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPwdActivity_MembersInjector implements MembersInjector<EditPwdActivity> {
  private final Provider<SettingAccountPresenter> mPresenterProvider;

  public EditPwdActivity_MembersInjector(Provider<SettingAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditPwdActivity> create(
      Provider<SettingAccountPresenter> mPresenterProvider) {
    return new EditPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditPwdActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EditPwdActivity instance,
      SettingAccountPresenter mPresenter) {
    // Direct write, so EditPwdActivity's mPresenter has to be non-private and of a
    // SettingAccountPresenter-compatible type.
    instance.mPresenter = mPresenter;
  }
}
