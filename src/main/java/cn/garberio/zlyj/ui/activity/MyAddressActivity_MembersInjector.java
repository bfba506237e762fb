/*
 * Injects a MyAddressPresenter into a MyAddressActivity: create wraps a provider, and
 * injectMembers takes one presenter from it and hands it to injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.MyAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAddressActivity_MembersInjector implements MembersInjector<MyAddressActivity> {
  private final Provider<MyAddressPresenter> mPresenterProvider;

  public MyAddressActivity_MembersInjector(Provider<MyAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyAddressActivity> create(
      Provider<MyAddressPresenter> mPresenterProvider) {
    return new MyAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyAddressActivity instance) {
    // The provider is asked before the instance is touched, so a null activity throws only after
    // get has run.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyAddressActivity instance,
      MyAddressPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
