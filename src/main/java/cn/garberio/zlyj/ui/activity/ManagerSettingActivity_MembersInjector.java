/*
 * Fills a ManagerSettingActivity's mPresenter field with a ManagerSettingPresenter fetched from
 * the Provider handed to the constructor or to create.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ManagerSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerSettingActivity_MembersInjector implements MembersInjector<ManagerSettingActivity> {
  private final Provider<ManagerSettingPresenter> mPresenterProvider;

  public ManagerSettingActivity_MembersInjector(
      Provider<ManagerSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Same result as the constructor, but returned as the MembersInjector interface so callers need
   * not name this class's type.
   */
  public static MembersInjector<ManagerSettingActivity> create(
      Provider<ManagerSettingPresenter> mPresenterProvider) {
    return new ManagerSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerSettingActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ManagerSettingActivity instance,
      ManagerSettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
