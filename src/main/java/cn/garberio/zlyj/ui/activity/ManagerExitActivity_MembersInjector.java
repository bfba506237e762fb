/*
 * Gives a ManagerExitActivity its ManagerExitPresenter by reading the Provider stored in this
 * injector and writing the result into mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ManagerExitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerExitActivity_MembersInjector implements MembersInjector<ManagerExitActivity> {
  private final Provider<ManagerExitPresenter> mPresenterProvider;

  public ManagerExitActivity_MembersInjector(Provider<ManagerExitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManagerExitActivity> create(
      Provider<ManagerExitPresenter> mPresenterProvider) {
    return new ManagerExitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerExitActivity instance) {
    // If get throws, the exception leaves this method and the activity's field is not touched,
    // because the write comes after the lookup.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ManagerExitActivity instance,
      ManagerExitPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
