/*
 * Gives a MyCollectionActivity its presenter: the provider held since construction is queried once
 * per injectMembers call and the result written to the activity.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.MyCollectionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCollectionActivity_MembersInjector implements MembersInjector<MyCollectionActivity> {
  private final Provider<MyCollectionPresenter> mPresenterProvider;

  public MyCollectionActivity_MembersInjector(Provider<MyCollectionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCollectionActivity> create(
      Provider<MyCollectionPresenter> mPresenterProvider) {
    return new MyCollectionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCollectionActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyCollectionActivity instance,
      MyCollectionPresenter mPresenter) {
    // A direct field write, which needs mPresenter to be non-private and reachable from this
    // package; whatever value arrives, null included, replaces the old one.
    instance.mPresenter = mPresenter;
  }
}
