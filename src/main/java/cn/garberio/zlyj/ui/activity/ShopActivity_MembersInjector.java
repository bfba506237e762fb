/*
 * Gives a ShopActivity its ShopPresenter, taken from a stored provider when injectMembers is
 * called.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ShopPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopActivity_MembersInjector implements MembersInjector<ShopActivity> {
  /**
   * Not queried during construction.
   */
  private final Provider<ShopPresenter> mPresenterProvider;

  public ShopActivity_MembersInjector(Provider<ShopPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShopActivity> create(
      Provider<ShopPresenter> mPresenterProvider) {
    return new ShopActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShopActivity instance) {
    // A throwing provider leaves the field unchanged; a null activity throws after the fetch.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Overwrites any earlier presenter.
   */
  public static void injectMPresenter(ShopActivity instance,
      ShopPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
