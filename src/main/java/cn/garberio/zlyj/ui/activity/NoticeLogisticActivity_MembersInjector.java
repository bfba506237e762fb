/*
 * Gives a NoticeLogisticActivity its NoticeLogisticPresenter by querying a stored provider in
 * injectMembers, or accepts a ready presenter in the static injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.NoticeLogisticPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeLogisticActivity_MembersInjector implements MembersInjector<NoticeLogisticActivity> {
  /**
   * Shared by every activity this injector is applied to.
   */
  private final Provider<NoticeLogisticPresenter> mPresenterProvider;

  public NoticeLogisticActivity_MembersInjector(
      Provider<NoticeLogisticPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticeLogisticActivity> create(
      Provider<NoticeLogisticPresenter> mPresenterProvider) {
    return new NoticeLogisticActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoticeLogisticActivity instance) {
    // Fetch first, then assign; a failing get aborts before the activity is changed.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NoticeLogisticActivity instance,
      NoticeLogisticPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
