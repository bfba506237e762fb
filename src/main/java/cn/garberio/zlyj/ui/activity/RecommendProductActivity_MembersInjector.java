/*
 * Wires a RecommendProductPresenter into a RecommendProductActivity's mPresenter field;
 * injectMembers pulls the presenter from the held provider and forwards it to the static setter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.RecommendProductPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendProductActivity_MembersInjector implements MembersInjector<RecommendProductActivity> {
  /**
   * Set once by the constructor and never changed afterwards.
   */
  private final Provider<RecommendProductPresenter> mPresenterProvider;

  public RecommendProductActivity_MembersInjector(
      Provider<RecommendProductPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecommendProductActivity> create(
      Provider<RecommendProductPresenter> mPresenterProvider) {
    return new RecommendProductActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecommendProductActivity instance) {
    // A null activity throws NullPointerException, but only after get has run.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * No checks on the presenter.
   */
  public static void injectMPresenter(RecommendProductActivity instance,
      RecommendProductPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
