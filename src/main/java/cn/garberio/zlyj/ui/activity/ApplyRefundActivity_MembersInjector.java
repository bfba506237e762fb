/*
 * Gives ApplyRefundActivity its mPresenter. injectMembers obtains an ApplyRefundPresenter from the
 * held provider on each call and hands it to injectMPresenter, which sets the field directly.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ApplyRefundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyRefundActivity_MembersInjector implements MembersInjector<ApplyRefundActivity> {
  private final Provider<ApplyRefundPresenter> mPresenterProvider;

  public ApplyRefundActivity_MembersInjector(Provider<ApplyRefundPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApplyRefundActivity> create(
      Provider<ApplyRefundPresenter> mPresenterProvider) {
    return new ApplyRefundActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyRefundActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Does a direct field write with no validation; a second call replaces the earlier presenter.
   * The field must not be private for this to compile.
   */
  public static void injectMPresenter(ApplyRefundActivity instance,
      ApplyRefundPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
