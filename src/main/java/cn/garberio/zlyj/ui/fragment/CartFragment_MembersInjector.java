/*
 * Injects CartFragment's mPresenter for Dagger: create wraps a Provider of CartPresenter, and
 * injectMembers asks it for a presenter and assigns it through injectMPresenter.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.CartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  private final Provider<CartPresenter> mPresenterProvider;

  public CartFragment_MembersInjector(Provider<CartPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CartFragment> create(
      Provider<CartPresenter> mPresenterProvider) {
    return new CartFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Any exception from the provider's get propagates, and the field is left as it was.
   */
  @Override
  public void injectMembers(CartFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CartFragment instance,
      CartPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
