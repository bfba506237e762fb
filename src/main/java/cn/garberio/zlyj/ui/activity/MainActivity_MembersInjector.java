/*
 * Injects a MainPresenter from a held Provider into the mPresenter field of a MainActivity via
 * Dagger's MembersInjector interface.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Direct field assignment without validation; a null presenter argument is stored unchanged.
   */
  public static void injectMPresenter(MainActivity instance,
      MainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
