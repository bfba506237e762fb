/*
 * Sets ApplyReturnActivity's presenter field. The provider passed to the constructor yields an
 * ApplyReturnPresenter on every injectMembers call, which injectMPresenter then assigns to
 * mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ApplyReturnPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyReturnActivity_MembersInjector implements MembersInjector<ApplyReturnActivity> {
  private final Provider<ApplyReturnPresenter> mPresenterProvider;

  public ApplyReturnActivity_MembersInjector(Provider<ApplyReturnPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApplyReturnActivity> create(
      Provider<ApplyReturnPresenter> mPresenterProvider) {
    return new ApplyReturnActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyReturnActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly without a null check. As a static method it can be called with a
   * presenter obtained elsewhere, as long as mPresenter stays non-private.
   */
  public static void injectMPresenter(ApplyReturnActivity instance,
      ApplyReturnPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
