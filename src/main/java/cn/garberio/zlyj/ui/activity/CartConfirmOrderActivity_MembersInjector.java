/*
 * Gives CartConfirmOrderActivity its mPresenter. On every injectMembers call the stored provider
 * supplies a CartConfirmOrderPresenter, which is routed through the static injectMPresenter and
 * written straight to the field.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.CartConfirmOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartConfirmOrderActivity_MembersInjector implements MembersInjector<CartConfirmOrderActivity> {
  private final Provider<CartConfirmOrderPresenter> mPresenterProvider;

  public CartConfirmOrderActivity_MembersInjector(
      Provider<CartConfirmOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CartConfirmOrderActivity> create(
      Provider<CartConfirmOrderPresenter> mPresenterProvider) {
    return new CartConfirmOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CartConfirmOrderActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns whatever presenter it receives, null included, replacing any earlier one. Callers may
   * use it without an injector instance, and it depends on mPresenter not being private.
   */
  public static void injectMPresenter(CartConfirmOrderActivity instance,
      CartConfirmOrderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
