/*
 * Gives an IntegralMissionActivity its IntegralMissionPresenter by pulling one from a stored
 * Provider and assigning it to the activity's mPresenter field.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.IntegralMissionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralMissionActivity_MembersInjector implements MembersInjector<IntegralMissionActivity> {
  private final Provider<IntegralMissionPresenter> mPresenterProvider;

  public IntegralMissionActivity_MembersInjector(
      Provider<IntegralMissionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IntegralMissionActivity> create(
      Provider<IntegralMissionPresenter> mPresenterProvider) {
    return new IntegralMissionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IntegralMissionActivity instance) {
    // If the provider's get throws, the exception propagates and the field keeps its previous
    // value, since the assignment happens only after get returns.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(IntegralMissionActivity instance,
      IntegralMissionPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
