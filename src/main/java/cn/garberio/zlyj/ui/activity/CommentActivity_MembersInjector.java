/*
 * Dagger members injector for CommentActivity; injectMembers gets a CommentPresenter from the
 * stored provider and injectMPresenter writes it to mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.CommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentActivity_MembersInjector implements MembersInjector<CommentActivity> {
  private final Provider<CommentPresenter> mPresenterProvider;

  public CommentActivity_MembersInjector(Provider<CommentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentActivity> create(
      Provider<CommentPresenter> mPresenterProvider) {
    return new CommentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CommentActivity instance,
      CommentPresenter mPresenter) {
    // Direct field access requires CommentActivity's mPresenter to be non-private; a second
    // injection replaces the earlier presenter.
    instance.mPresenter = mPresenter;
  }
}
