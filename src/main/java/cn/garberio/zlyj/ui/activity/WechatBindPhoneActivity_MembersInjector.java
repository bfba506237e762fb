/*
 * Sets the WechatBindPhonePresenter of WechatBindPhoneActivity for Dagger. The same presenter type
 * also serves WechatInviteBindPhoneActivity through that activity's own injector. injectMembers
 * gets it from the stored Provider.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.WechatBindPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatBindPhoneActivity_MembersInjector implements MembersInjector<WechatBindPhoneActivity> {
  private final Provider<WechatBindPhonePresenter> mPresenterProvider;

  public WechatBindPhoneActivity_MembersInjector(
      Provider<WechatBindPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WechatBindPhoneActivity> create(
      Provider<WechatBindPhonePresenter> mPresenterProvider) {
    return new WechatBindPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WechatBindPhoneActivity instance) {
    // The presenter is requested only now, then assigned; the activity must not read mPresenter
    // before this.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WechatBindPhoneActivity instance,
      WechatBindPhonePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
