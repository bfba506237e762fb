/*
 * Supplies a ForgetPwdActivity with its mPresenter, a FotgetPwdPresenter fetched from the Provider
 * that create or the constructor receives, via Dagger's MembersInjector interface.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.FotgetPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPwdActivity_MembersInjector implements MembersInjector<ForgetPwdActivity> {
  private final Provider<FotgetPwdPresenter> mPresenterProvider;

  public ForgetPwdActivity_MembersInjector(Provider<FotgetPwdPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgetPwdActivity> create(
      Provider<FotgetPwdPresenter> mPresenterProvider) {
    return new ForgetPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPwdActivity instance) {
    // The provider lookup happens here, at injection time, not in the constructor, so the injector
    // can be built before any presenter exists.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ForgetPwdActivity instance,
      FotgetPwdPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
