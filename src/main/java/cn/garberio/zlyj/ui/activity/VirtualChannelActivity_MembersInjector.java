/*
 * Injects the presenter of VirtualChannelActivity, which is a GoNewPresenter, not a type named
 * after the activity. injectMembers takes one from the stored Provider and writes it into
 * mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.GoNewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtualChannelActivity_MembersInjector implements MembersInjector<VirtualChannelActivity> {
  private final Provider<GoNewPresenter> mPresenterProvider;

  public VirtualChannelActivity_MembersInjector(Provider<GoNewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VirtualChannelActivity> create(
      Provider<GoNewPresenter> mPresenterProvider) {
    return new VirtualChannelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VirtualChannelActivity instance) {
    // Run this before the activity uses mPresenter; the provider is consulted only at this point.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(VirtualChannelActivity instance,
      GoNewPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
