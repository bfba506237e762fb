/*
 * Injects WechatInviteBindPhoneActivity with a WechatBindPhonePresenter, the same presenter type
 * that WechatBindPhoneActivity receives. injectMembers pulls one from the Provider held since
 * construction and stores it in the activity's mPresenter field.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.WechatBindPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatInviteBindPhoneActivity_MembersInjector implements MembersInjector<WechatInviteBindPhoneActivity> {
  private final Provider<WechatBindPhonePresenter> mPresenterProvider;

  public WechatInviteBindPhoneActivity_MembersInjector(
      Provider<WechatBindPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WechatInviteBindPhoneActivity> create(
      Provider<WechatBindPhonePresenter> mPresenterProvider) {
    return new WechatInviteBindPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WechatInviteBindPhoneActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static entry point that writes the field directly, for callers that already hold a
   * WechatBindPhonePresenter and need no provider.
   */
  public static void injectMPresenter(WechatInviteBindPhoneActivity instance,
      WechatBindPhonePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
