/*
 * Fills CommentSuccessActivity's mPresenter with a CommentSuccessPresenter via Dagger: the
 * provider given to create or the constructor is kept, and each injectMembers call takes one
 * presenter from it.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.CommentSuccessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentSuccessActivity_MembersInjector implements MembersInjector<CommentSuccessActivity> {
  private final Provider<CommentSuccessPresenter> mPresenterProvider;

  public CommentSuccessActivity_MembersInjector(
      Provider<CommentSuccessPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentSuccessActivity> create(
      Provider<CommentSuccessPresenter> mPresenterProvider) {
    return new CommentSuccessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentSuccessActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CommentSuccessActivity instance,
      CommentSuccessPresenter mPresenter) {
    // The static setter lets callers inject a presenter without a provider, as injectMembers does
    // after calling get.
    instance.mPresenter = mPresenter;
  }
}
