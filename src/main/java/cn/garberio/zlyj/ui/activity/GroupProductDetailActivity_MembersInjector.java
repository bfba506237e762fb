/*
 * Sets the mPresenter field of a GroupProductDetailActivity to a GroupProductDetailPresenter;
 * injectMembers asks the stored Provider for the value and passes it to the static
 * injectMPresenter, which performs the write.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.GroupProductDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupProductDetailActivity_MembersInjector implements MembersInjector<GroupProductDetailActivity> {
  private final Provider<GroupProductDetailPresenter> mPresenterProvider;

  public GroupProductDetailActivity_MembersInjector(
      Provider<GroupProductDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupProductDetailActivity> create(
      Provider<GroupProductDetailPresenter> mPresenterProvider) {
    return new GroupProductDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupProductDetailActivity instance) {
    // The activity must already exist before this runs, since the presenter is written into it;
    // the provider is consulted only at this point.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(GroupProductDetailActivity instance,
      GroupProductDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
