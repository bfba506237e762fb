/*
 * Puts a TopUpDetailPresenter into TopUpDetailActivity.mPresenter for Dagger. create and the
 * constructor only store the Provider; the presenter is requested from it when injectMembers runs,
 * then written by injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.TopUpDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopUpDetailActivity_MembersInjector implements MembersInjector<TopUpDetailActivity> {
  private final Provider<TopUpDetailPresenter> mPresenterProvider;

  public TopUpDetailActivity_MembersInjector(Provider<TopUpDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TopUpDetailActivity> create(
      Provider<TopUpDetailPresenter> mPresenterProvider) {
    return new TopUpDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TopUpDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TopUpDetailActivity instance,
      TopUpDetailPresenter mPresenter) {
    // Overwrites any presenter already in the field, so injecting twice replaces the first one.
    instance.mPresenter = mPresenter;
  }
}
