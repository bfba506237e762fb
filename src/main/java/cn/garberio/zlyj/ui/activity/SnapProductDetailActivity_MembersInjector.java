/*
 * Injects a SnapProductDetailPresenter into a SnapProductDetailActivity's mPresenter, drawn from
 * the provider passed to the constructor or to create.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.SnapProductDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SnapProductDetailActivity_MembersInjector implements MembersInjector<SnapProductDetailActivity> {
  /**
   * Final and read only inside injectMembers.
   */
  private final Provider<SnapProductDetailPresenter> mPresenterProvider;

  public SnapProductDetailActivity_MembersInjector(
      Provider<SnapProductDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SnapProductDetailActivity> create(
      Provider<SnapProductDetailPresenter> mPresenterProvider) {
    return new SnapProductDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SnapProductDetailActivity instance) {
    // One lookup per call; running it again replaces the earlier presenter with the provider's new
    // result.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Stateless, so a presenter built elsewhere can be stored without a provider.
   */
  public static void injectMPresenter(SnapProductDetailActivity instance,
      SnapProductDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
