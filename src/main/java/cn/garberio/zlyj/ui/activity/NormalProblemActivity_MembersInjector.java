/*
 * Fills in a NormalProblemActivity's presenter, taking a NormalProblemPresenter from the provider
 * held by this injector at the moment injectMembers is called.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.NormalProblemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NormalProblemActivity_MembersInjector implements MembersInjector<NormalProblemActivity> {
  private final Provider<NormalProblemPresenter> mPresenterProvider;

  public NormalProblemActivity_MembersInjector(
      Provider<NormalProblemPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NormalProblemActivity> create(
      Provider<NormalProblemPresenter> mPresenterProvider) {
    return new NormalProblemActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NormalProblemActivity instance) {
    // If get returns null, null is written; nothing here rejects it.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Package access suffices because both classes share the activity package.
   */
  public static void injectMPresenter(NormalProblemActivity instance,
      NormalProblemPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
