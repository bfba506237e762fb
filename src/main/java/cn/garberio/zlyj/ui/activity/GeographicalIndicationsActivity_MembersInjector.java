/*
 * Assigns a GeographicalIndicationsPresenter to the mPresenter field of a
 * GeographicalIndicationsActivity; the constructor or create stores a Provider, and injectMembers
 * fetches from it and delegates to the static injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.GeographicalIndicationsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeographicalIndicationsActivity_MembersInjector implements MembersInjector<GeographicalIndicationsActivity> {
  private final Provider<GeographicalIndicationsPresenter> mPresenterProvider;

  public GeographicalIndicationsActivity_MembersInjector(
      Provider<GeographicalIndicationsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GeographicalIndicationsActivity> create(
      Provider<GeographicalIndicationsPresenter> mPresenterProvider) {
    return new GeographicalIndicationsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GeographicalIndicationsActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, which needs mPresenter to be visible from this package; making it
   * private in the activity would stop this line compiling.
   */
  public static void injectMPresenter(GeographicalIndicationsActivity instance,
      GeographicalIndicationsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
