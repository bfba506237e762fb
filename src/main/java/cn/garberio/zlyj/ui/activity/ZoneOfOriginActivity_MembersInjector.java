/*
 * Sets ZoneOfOriginActivity.mPresenter to a ZoneOfOriginPresenter taken from the stored Provider
 * each time injectMembers is called.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ZoneOfOriginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneOfOriginActivity_MembersInjector implements MembersInjector<ZoneOfOriginActivity> {
  /**
   * A provider is held rather than a presenter itself, so no presenter is obtained until
   * injection.
   */
  private final Provider<ZoneOfOriginPresenter> mPresenterProvider;

  public ZoneOfOriginActivity_MembersInjector(Provider<ZoneOfOriginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ZoneOfOriginActivity> create(
      Provider<ZoneOfOriginPresenter> mPresenterProvider) {
    return new ZoneOfOriginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ZoneOfOriginActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ZoneOfOriginActivity instance,
      ZoneOfOriginPresenter mPresenter) {
    // No null check here; whatever the caller or provider passes is stored as it is.
    instance.mPresenter = mPresenter;
  }
}
