/*
 * Hands a SettingActivity its SettingPresenter by querying a stored provider in injectMembers and
 * writing the result into the activity's field.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  /**
   * Final and assigned only by the constructor.
   */
  private final Provider<SettingPresenter> mPresenterProvider;

  public SettingActivity_MembersInjector(Provider<SettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> mPresenterProvider) {
    return new SettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // A provider exception propagates and the field is left as it was.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SettingActivity instance,
      SettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
