/*
 * Fills BaiheFlagshipActivity.mPresenter, whose type is BaiheFlagShipPresenter. injectMembers asks
 * the stored provider for one on each call and passes it through the static injectMPresenter for
 * assignment.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.BaiheFlagShipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaiheFlagshipActivity_MembersInjector implements MembersInjector<BaiheFlagshipActivity> {
  private final Provider<BaiheFlagShipPresenter> mPresenterProvider;

  public BaiheFlagshipActivity_MembersInjector(
      Provider<BaiheFlagShipPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaiheFlagshipActivity> create(
      Provider<BaiheFlagShipPresenter> mPresenterProvider) {
    return new BaiheFlagshipActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaiheFlagshipActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the given presenter straight into the field, replacing any earlier value. That direct
   * access requires mPresenter to be visible within this package.
   */
  public static void injectMPresenter(BaiheFlagshipActivity instance,
      BaiheFlagShipPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
