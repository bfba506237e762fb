/*
 * Dagger member injector for TopUpActivity: injectMembers takes a TopUpPresenter from the Provider
 * given to create or the constructor and writes it to mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.TopUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopUpActivity_MembersInjector implements MembersInjector<TopUpActivity> {
  private final Provider<TopUpPresenter> mPresenterProvider;

  public TopUpActivity_MembersInjector(Provider<TopUpPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TopUpActivity> create(
      Provider<TopUpPresenter> mPresenterProvider) {
    return new TopUpActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TopUpActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a caller that already has a presenter can set the field without going through the
   * provider.
   */
  public static void injectMPresenter(TopUpActivity instance,
      TopUpPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
