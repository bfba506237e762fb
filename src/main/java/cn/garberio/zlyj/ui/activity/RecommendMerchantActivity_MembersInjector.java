/*
 * Sets the presenter of a RecommendMerchantActivity, drawing a RecommendMerchantPresenter from the
 * provider supplied to the constructor or to create.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.RecommendMerchantPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendMerchantActivity_MembersInjector implements MembersInjector<RecommendMerchantActivity> {
  private final Provider<RecommendMerchantPresenter> mPresenterProvider;

  public RecommendMerchantActivity_MembersInjector(
      Provider<RecommendMerchantPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecommendMerchantActivity> create(
      Provider<RecommendMerchantPresenter> mPresenterProvider) {
    // Wraps the provider without calling it.
    return new RecommendMerchantActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecommendMerchantActivity instance) {
    // One lookup per call; injecting the same activity again swaps in whatever the provider now
    // returns.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Replaces any existing value, null included.
   */
  public static void injectMPresenter(RecommendMerchantActivity instance,
      RecommendMerchantPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
