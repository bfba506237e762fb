/*
 * Gives a GroupActivity its GroupPresenter by reading the Provider stored at construction and
 * writing the result into the activity's mPresenter field.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.GroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupActivity_MembersInjector implements MembersInjector<GroupActivity> {
  private final Provider<GroupPresenter> mPresenterProvider;

  public GroupActivity_MembersInjector(Provider<GroupPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupActivity> create(
      Provider<GroupPresenter> mPresenterProvider) {
    // Equivalent to calling the constructor, but returns the MembersInjector type so callers need
    // not reference this class directly.
    return new GroupActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(GroupActivity instance,
      GroupPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
