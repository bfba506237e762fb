/*
 * Injects a RecommendHistoryPresenter into a RecommendHistoryActivity: a provider is stored when
 * the injector is built and queried every time injectMembers runs.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.RecommendHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendHistoryActivity_MembersInjector implements MembersInjector<RecommendHistoryActivity> {
  /**
   * Its get result is not cached here, so any reuse of presenters is up to the provider.
   */
  private final Provider<RecommendHistoryPresenter> mPresenterProvider;

  public RecommendHistoryActivity_MembersInjector(
      Provider<RecommendHistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecommendHistoryActivity> create(
      Provider<RecommendHistoryPresenter> mPresenterProvider) {
    return new RecommendHistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecommendHistoryActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Direct field assignment, which requires mPresenter to be reachable from this package.
   */
  public static void injectMPresenter(RecommendHistoryActivity instance,
      RecommendHistoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
