/*
 * Sets the mPresenter field of a LogicsticsDetailActivity to a LogicsticsDetailPresenter supplied
 * by the Provider held in this injector, following Dagger's MembersInjector interface.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.LogicsticsDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogicsticsDetailActivity_MembersInjector implements MembersInjector<LogicsticsDetailActivity> {
  private final Provider<LogicsticsDetailPresenter> mPresenterProvider;

  public LogicsticsDetailActivity_MembersInjector(
      Provider<LogicsticsDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the public constructor, typed as MembersInjector so
   * callers depend only on the interface.
   */
  public static MembersInjector<LogicsticsDetailActivity> create(
      Provider<LogicsticsDetailPresenter> mPresenterProvider) {
    return new LogicsticsDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LogicsticsDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LogicsticsDetailActivity instance,
      LogicsticsDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
