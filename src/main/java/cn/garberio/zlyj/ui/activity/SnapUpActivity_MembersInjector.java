/*
 * Fills the mPresenter field of a SnapUpActivity for Dagger. injectMembers asks the stored
 * Provider for a SnapUpPresenter and hands it to the static injectMPresenter, which does the plain
 * field write.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.SnapUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SnapUpActivity_MembersInjector implements MembersInjector<SnapUpActivity> {
  private final Provider<SnapUpPresenter> mPresenterProvider;

  public SnapUpActivity_MembersInjector(Provider<SnapUpPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SnapUpActivity> create(
      Provider<SnapUpPresenter> mPresenterProvider) {
    return new SnapUpActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SnapUpActivity instance) {
    // Must run before the activity first touches mPresenter; the provider is queried only now.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SnapUpActivity instance,
      SnapUpPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
