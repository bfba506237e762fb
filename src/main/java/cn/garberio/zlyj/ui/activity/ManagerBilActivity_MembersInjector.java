/*
 * Fills the mPresenter field of a ManagerBilActivity with a ManagerBilPresenter taken from the
 * Provider passed to the constructor or to create.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ManagerBilPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerBilActivity_MembersInjector implements MembersInjector<ManagerBilActivity> {
  private final Provider<ManagerBilPresenter> mPresenterProvider;

  public ManagerBilActivity_MembersInjector(Provider<ManagerBilPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManagerBilActivity> create(
      Provider<ManagerBilPresenter> mPresenterProvider) {
    return new ManagerBilActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerBilActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Public and static so the field can be set without building an injector, for example with a
   * presenter constructed by hand.
   */
  public static void injectMPresenter(ManagerBilActivity instance,
      ManagerBilPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
