/*
 * Injects a ManagerIntroductionPresenter into the mPresenter field of a
 * ManagerIntroductionActivity through Dagger's MembersInjector interface, using the Provider
 * supplied to the constructor or create.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ManagerIntroductionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerIntroductionActivity_MembersInjector implements MembersInjector<ManagerIntroductionActivity> {
  private final Provider<ManagerIntroductionPresenter> mPresenterProvider;

  public ManagerIntroductionActivity_MembersInjector(
      Provider<ManagerIntroductionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManagerIntroductionActivity> create(
      Provider<ManagerIntroductionPresenter> mPresenterProvider) {
    return new ManagerIntroductionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerIntroductionActivity instance) {
    // One lookup per call; the static injectMPresenter does the actual write, so both ways into
    // the field go through that single assignment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ManagerIntroductionActivity instance,
      ManagerIntroductionPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
