/*
 * Gives a RefundDetailActivity its RefundDetailPresenter, taken from a provider stored at
 * construction and written into the activity's mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.RefundDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundDetailActivity_MembersInjector implements MembersInjector<RefundDetailActivity> {
  /**
   * Shared by all injections this object performs; the provider decides whether presenters are
   * reused.
   */
  private final Provider<RefundDetailPresenter> mPresenterProvider;

  public RefundDetailActivity_MembersInjector(Provider<RefundDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RefundDetailActivity> create(
      Provider<RefundDetailPresenter> mPresenterProvider) {
    return new RefundDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RefundDetailActivity instance) {
    // Fetch comes before assignment, so a throwing provider leaves the field as it was.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RefundDetailActivity instance,
      RefundDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
