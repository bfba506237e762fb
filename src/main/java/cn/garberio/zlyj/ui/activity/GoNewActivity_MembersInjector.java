/*
 * Fills the mPresenter field of a GoNewActivity with a GoNewPresenter taken from a stored
 * Provider, as Dagger's MembersInjector interface expects.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.GoNewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoNewActivity_MembersInjector implements MembersInjector<GoNewActivity> {
  private final Provider<GoNewPresenter> mPresenterProvider;

  public GoNewActivity_MembersInjector(Provider<GoNewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoNewActivity> create(
      Provider<GoNewPresenter> mPresenterProvider) {
    return new GoNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoNewActivity instance) {
    // One get call per injection; injecting the same activity twice replaces the earlier presenter
    // with the provider's latest value.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(GoNewActivity instance,
      GoNewPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
