/*
 * Injects a GroupOrderDetailPresenter, not a presenter named after the activity, into the
 * mPresenter field of a GroupDetailActivity, reading it from the Provider passed to the
 * constructor or create.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.GroupOrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupDetailActivity_MembersInjector implements MembersInjector<GroupDetailActivity> {
  private final Provider<GroupOrderDetailPresenter> mPresenterProvider;

  public GroupDetailActivity_MembersInjector(
      Provider<GroupOrderDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupDetailActivity> create(
      Provider<GroupOrderDetailPresenter> mPresenterProvider) {
    return new GroupDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Plain field assignment with no checks: a null presenter is stored as is, and a later call
   * replaces the value.
   */
  public static void injectMPresenter(GroupDetailActivity instance,
      GroupOrderDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
