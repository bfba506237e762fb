/*
 * Dagger members injector for EditPhoneActivity that fills mPresenter with a
 * SettingAccountPresenter, the same presenter type EditPwdActivity is injected with.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.SettingAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPhoneActivity_MembersInjector implements MembersInjector<EditPhoneActivity> {
  private final Provider<SettingAccountPresenter> mPresenterProvider;

  public EditPhoneActivity_MembersInjector(Provider<SettingAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditPhoneActivity> create(
      Provider<SettingAccountPresenter> mPresenterProvider) {
    return new EditPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditPhoneActivity instance) {
    // Whether the two activities get one shared presenter or separate ones depends on how this
    // provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EditPhoneActivity instance,
      SettingAccountPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
