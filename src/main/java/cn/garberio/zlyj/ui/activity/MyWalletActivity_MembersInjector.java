/*
 * Sets the mPresenter field of a MyWalletActivity to a MyWalletPresenter obtained from the
 * provider passed at construction.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.MyWalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletActivity_MembersInjector implements MembersInjector<MyWalletActivity> {
  private final Provider<MyWalletPresenter> mPresenterProvider;

  public MyWalletActivity_MembersInjector(Provider<MyWalletPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyWalletActivity> create(
      Provider<MyWalletPresenter> mPresenterProvider) {
    return new MyWalletActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyWalletActivity instance) {
    // Delegates to the static setter so both entry points write the field the same way.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Overwrites without checking the current or the new value for null.
   */
  public static void injectMPresenter(MyWalletActivity instance,
      MyWalletPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
