/*
 * Gives a SettingInformationActivity its SettingInformationPresenter, fetched from a held provider
 * each time injectMembers runs.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.SettingInformationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingInformationActivity_MembersInjector implements MembersInjector<SettingInformationActivity> {
  /**
   * Stored, not called, by the constructor.
   */
  private final Provider<SettingInformationPresenter> mPresenterProvider;

  public SettingInformationActivity_MembersInjector(
      Provider<SettingInformationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingInformationActivity> create(
      Provider<SettingInformationPresenter> mPresenterProvider) {
    return new SettingInformationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingInformationActivity instance) {
    // Fetching happens before the activity is touched, so a null activity throws after get has
    // already run.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns whatever arrives, null included, replacing any prior presenter.
   */
  public static void injectMPresenter(SettingInformationActivity instance,
      SettingInformationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
