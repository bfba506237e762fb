/*
 * Injects a SettingInformationPresenter into a SettingGenderActivity; the information and nickname
 * setting activities take the same presenter type through their own injectors.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.SettingInformationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingGenderActivity_MembersInjector implements MembersInjector<SettingGenderActivity> {
  /**
   * Whether those activities share a presenter instance is decided by this provider, not here.
   */
  private final Provider<SettingInformationPresenter> mPresenterProvider;

  public SettingGenderActivity_MembersInjector(
      Provider<SettingInformationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingGenderActivity> create(
      Provider<SettingInformationPresenter> mPresenterProvider) {
    return new SettingGenderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingGenderActivity instance) {
    // One get per call, passed straight to the static setter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SettingGenderActivity instance,
      SettingInformationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
