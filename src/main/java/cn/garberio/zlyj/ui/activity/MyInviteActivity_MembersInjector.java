/*
 * Supplies a MyInviteActivity with its MyInvitePresenter by pulling one from the held provider and
 * writing it into the activity's field.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.MyInvitePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInviteActivity_MembersInjector implements MembersInjector<MyInviteActivity> {
  /**
   * Left unqueried until injectMembers, so building this object requests no presenter.
   */
  private final Provider<MyInvitePresenter> mPresenterProvider;

  public MyInviteActivity_MembersInjector(Provider<MyInvitePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyInviteActivity> create(
      Provider<MyInvitePresenter> mPresenterProvider) {
    return new MyInviteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyInviteActivity instance) {
    // A provider that throws leaves the activity's field unchanged.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyInviteActivity instance,
      MyInvitePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
