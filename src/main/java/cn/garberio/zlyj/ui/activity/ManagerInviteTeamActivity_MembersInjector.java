/*
 * Sets the mPresenter field of a ManagerInviteTeamActivity to a ManagerInviteTeamPresenter; the
 * Provider is kept from construction and read only when injectMembers runs.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ManagerInviteTeamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerInviteTeamActivity_MembersInjector implements MembersInjector<ManagerInviteTeamActivity> {
  private final Provider<ManagerInviteTeamPresenter> mPresenterProvider;

  public ManagerInviteTeamActivity_MembersInjector(
      Provider<ManagerInviteTeamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManagerInviteTeamActivity> create(
      Provider<ManagerInviteTeamPresenter> mPresenterProvider) {
    return new ManagerInviteTeamActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerInviteTeamActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Needs mPresenter to be accessible from this package; the assignment performs no null check and
   * overwrites any earlier value.
   */
  public static void injectMPresenter(ManagerInviteTeamActivity instance,
      ManagerInviteTeamPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
