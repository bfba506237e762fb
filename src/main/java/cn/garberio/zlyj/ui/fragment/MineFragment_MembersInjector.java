/*
 * Dagger injector that sets MineFragment's mPresenter to a MinePresenter obtained from the stored
 * provider on each injectMembers call.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> mPresenterProvider;

  public MineFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<MinePresenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Direct assignment, so any presenter passed in, including null, replaces the field.
   */
  public static void injectMPresenter(MineFragment instance,
      MinePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
