/*
 * Dagger members injector for CutActivity that sets mPresenter to a CutPresenter obtained from the
 * stored provider whenever injectMembers runs.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.CutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CutActivity_MembersInjector implements MembersInjector<CutActivity> {
  private final Provider<CutPresenter> mPresenterProvider;

  public CutActivity_MembersInjector(Provider<CutPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CutActivity> create(
      Provider<CutPresenter> mPresenterProvider) {
    return new CutActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CutActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CutActivity instance,
      CutPresenter mPresenter) {
    // Needs CutActivity's mPresenter to be non-private, since the value is written without a
    // setter.
    instance.mPresenter = mPresenter;
  }
}
