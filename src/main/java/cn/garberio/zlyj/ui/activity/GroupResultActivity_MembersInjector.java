/*
 * Supplies a GroupResultActivity with a GroupOrderDetailPresenter, the same presenter type that
 * GroupDetailActivity_MembersInjector injects, by fetching it from a stored Provider into
 * mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.GroupOrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupResultActivity_MembersInjector implements MembersInjector<GroupResultActivity> {
  private final Provider<GroupOrderDetailPresenter> mPresenterProvider;

  public GroupResultActivity_MembersInjector(
      Provider<GroupOrderDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupResultActivity> create(
      Provider<GroupOrderDetailPresenter> mPresenterProvider) {
    return new GroupResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupResultActivity instance) {
    // Whether the two activities end up sharing one presenter instance depends on the provider
    // passed in, not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(GroupResultActivity instance,
      GroupOrderDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
