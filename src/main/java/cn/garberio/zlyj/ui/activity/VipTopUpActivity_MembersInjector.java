/*
 * Supplies VipTopUpActivity with its VipTopUpPresenter: injectMembers reads one from the Provider
 * passed to create and stores it in mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.VipTopUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipTopUpActivity_MembersInjector implements MembersInjector<VipTopUpActivity> {
  private final Provider<VipTopUpPresenter> mPresenterProvider;

  public VipTopUpActivity_MembersInjector(Provider<VipTopUpPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VipTopUpActivity> create(
      Provider<VipTopUpPresenter> mPresenterProvider) {
    return new VipTopUpActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VipTopUpActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(VipTopUpActivity instance,
      VipTopUpPresenter mPresenter) {
    // A bare assignment with no null check, so a null presenter from the caller ends up in the
    // field as it is.
    instance.mPresenter = mPresenter;
  }
}
