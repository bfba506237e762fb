/*
 * Assigns a MyEvaluatePresenter to a MyEvaluateActivity's mPresenter, fetching it from the
 * provider given to the constructor or to create.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.MyEvaluatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyEvaluateActivity_MembersInjector implements MembersInjector<MyEvaluateActivity> {
  private final Provider<MyEvaluatePresenter> mPresenterProvider;

  public MyEvaluateActivity_MembersInjector(Provider<MyEvaluatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyEvaluateActivity> create(
      Provider<MyEvaluatePresenter> mPresenterProvider) {
    return new MyEvaluateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyEvaluateActivity instance) {
    // One get call per injection; calling injectMembers twice replaces the earlier presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Keeps no state, so callers holding their own presenter can use it directly.
   */
  public static void injectMPresenter(MyEvaluateActivity instance,
      MyEvaluatePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
