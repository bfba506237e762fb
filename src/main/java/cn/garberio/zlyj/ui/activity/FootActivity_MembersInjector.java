/*
 * Injects a FootPresenter from the held Provider into the mPresenter field of a FootActivity when
 * injectMembers runs.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.FootPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FootActivity_MembersInjector implements MembersInjector<FootActivity> {
  /**
   * Kept for the injector's lifetime and queried again on every injectMembers call rather than
   * once at construction.
   */
  private final Provider<FootPresenter> mPresenterProvider;

  public FootActivity_MembersInjector(Provider<FootPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FootActivity> create(
      Provider<FootPresenter> mPresenterProvider) {
    return new FootActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FootActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(FootActivity instance,
      FootPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
