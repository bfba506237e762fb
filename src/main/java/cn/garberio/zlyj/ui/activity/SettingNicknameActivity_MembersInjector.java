/*
 * Sets a SettingNicknameActivity's mPresenter to a SettingInformationPresenter, the type also
 * injected into the gender and information setting activities.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.SettingInformationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingNicknameActivity_MembersInjector implements MembersInjector<SettingNicknameActivity> {
  /**
   * Final, so every injection by this object draws on this provider.
   */
  private final Provider<SettingInformationPresenter> mPresenterProvider;

  public SettingNicknameActivity_MembersInjector(
      Provider<SettingInformationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingNicknameActivity> create(
      Provider<SettingInformationPresenter> mPresenterProvider) {
    return new SettingNicknameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingNicknameActivity instance) {
    // The returned presenter is not cached, so a second call fetches again.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * No checks on either argument.
   */
  public static void injectMPresenter(SettingNicknameActivity instance,
      SettingInformationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
