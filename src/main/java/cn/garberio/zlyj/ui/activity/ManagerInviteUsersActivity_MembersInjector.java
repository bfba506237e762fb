/*
 * Supplies a ManagerInviteUsersActivity with a ManagerInviteUsersPresenter drawn from a stored
 * Provider, writing it to the activity's mPresenter field as Dagger's MembersInjector interface
 * requires.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ManagerInviteUsersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerInviteUsersActivity_MembersInjector implements MembersInjector<ManagerInviteUsersActivity> {
  private final Provider<ManagerInviteUsersPresenter> mPresenterProvider;

  public ManagerInviteUsersActivity_MembersInjector(
      Provider<ManagerInviteUsersPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManagerInviteUsersActivity> create(
      Provider<ManagerInviteUsersPresenter> mPresenterProvider) {
    return new ManagerInviteUsersActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerInviteUsersActivity instance) {
    // A null instance fails with NullPointerException at the write inside injectMPresenter, after
    // get has already run.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ManagerInviteUsersActivity instance,
      ManagerInviteUsersPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
