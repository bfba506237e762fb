/*
 * Assigns a ManagerContactPresenter, read from a stored Provider, to the mPresenter field of a
 * ManagerContactActivity; injectMembers performs the read and injectMPresenter the write.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ManagerContactPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerContactActivity_MembersInjector implements MembersInjector<ManagerContactActivity> {
  /**
   * Held rather than resolved in the constructor, so get is deferred until an activity is actually
   * injected.
   */
  private final Provider<ManagerContactPresenter> mPresenterProvider;

  public ManagerContactActivity_MembersInjector(
      Provider<ManagerContactPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManagerContactActivity> create(
      Provider<ManagerContactPresenter> mPresenterProvider) {
    return new ManagerContactActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerContactActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ManagerContactActivity instance,
      ManagerContactPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
