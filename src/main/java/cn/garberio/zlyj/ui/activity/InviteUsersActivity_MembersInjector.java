/*
 * Fills the mPresenter field of an InviteUsersActivity with an InviteUsersPresenter read from the
 * Provider passed to the constructor or to create.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.InviteUsersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteUsersActivity_MembersInjector implements MembersInjector<InviteUsersActivity> {
  private final Provider<InviteUsersPresenter> mPresenterProvider;

  public InviteUsersActivity_MembersInjector(Provider<InviteUsersPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteUsersActivity> create(
      Provider<InviteUsersPresenter> mPresenterProvider) {
    return new InviteUsersActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteUsersActivity instance) {
    // A null instance throws NullPointerException at the field write, after the provider's get has
    // already been called.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(InviteUsersActivity instance,
      InviteUsersPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
