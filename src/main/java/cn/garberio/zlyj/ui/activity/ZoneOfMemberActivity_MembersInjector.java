/*
 * Injects a ZoneOfMemberPresenter into ZoneOfMemberActivity. injectMembers reads the Provider
 * passed to create only when it runs and writes the result into mPresenter via injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ZoneOfMemberPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneOfMemberActivity_MembersInjector implements MembersInjector<ZoneOfMemberActivity> {
  private final Provider<ZoneOfMemberPresenter> mPresenterProvider;

  public ZoneOfMemberActivity_MembersInjector(Provider<ZoneOfMemberPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ZoneOfMemberActivity> create(
      Provider<ZoneOfMemberPresenter> mPresenterProvider) {
    return new ZoneOfMemberActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ZoneOfMemberActivity instance) {
    // Must happen before the activity calls into mPresenter, or that call sees the field's earlier
    // value.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ZoneOfMemberActivity instance,
      ZoneOfMemberPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
