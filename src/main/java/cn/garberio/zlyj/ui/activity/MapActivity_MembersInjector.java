/*
 * Sets a MapActivity's mPresenter field to a MapPresenter read from the Provider passed to the
 * constructor or create.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.MapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final Provider<MapPresenter> mPresenterProvider;

  public MapActivity_MembersInjector(Provider<MapPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MapActivity> create(
      Provider<MapPresenter> mPresenterProvider) {
    return new MapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MapActivity instance) {
    // The provider is read here rather than at construction, once per injectMembers call.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MapActivity instance,
      MapPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
