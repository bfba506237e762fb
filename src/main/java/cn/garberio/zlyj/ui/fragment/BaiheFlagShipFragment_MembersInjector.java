/*
 * Dagger's members injector for BaiheFlagShipFragment holds a Provider of BaiheFlagShipPresenter
 * and, on each injectMembers, sets the fragment's mPresenter to the instance the provider returns.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.BaiheFlagShipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaiheFlagShipFragment_MembersInjector implements MembersInjector<BaiheFlagShipFragment> {
  private final Provider<BaiheFlagShipPresenter> mPresenterProvider;

  public BaiheFlagShipFragment_MembersInjector(
      Provider<BaiheFlagShipPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaiheFlagShipFragment> create(
      Provider<BaiheFlagShipPresenter> mPresenterProvider) {
    return new BaiheFlagShipFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaiheFlagShipFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * It is static, so a presenter can be set without a provider; it writes the field directly, so
   * mPresenter cannot be private.
   */
  public static void injectMPresenter(BaiheFlagShipFragment instance,
      BaiheFlagShipPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
