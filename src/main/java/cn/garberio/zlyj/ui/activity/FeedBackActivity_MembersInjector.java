/*
 * Dagger members injector for FeedBackActivity; the constructor stores a FeedBackPresenter
 * provider and injectMembers sets mPresenter from it.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.FeedBackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<FeedBackPresenter> mPresenterProvider;

  public FeedBackActivity_MembersInjector(Provider<FeedBackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedBackActivity> create(
      Provider<FeedBackPresenter> mPresenterProvider) {
    return new FeedBackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(FeedBackActivity instance,
      FeedBackPresenter mPresenter) {
    // Direct field write: mPresenter must be visible from this package, and reinjection overwrites
    // it.
    instance.mPresenter = mPresenter;
  }
}
