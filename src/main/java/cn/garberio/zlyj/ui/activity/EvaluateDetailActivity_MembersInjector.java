/*
 * Gives EvaluateDetailActivity an EvaluateDetailPresenter through Dagger member injection, taking
 * the value from the provider passed to create or the constructor.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.EvaluateDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluateDetailActivity_MembersInjector implements MembersInjector<EvaluateDetailActivity> {
  private final Provider<EvaluateDetailPresenter> mPresenterProvider;

  public EvaluateDetailActivity_MembersInjector(
      Provider<EvaluateDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EvaluateDetailActivity> create(
      Provider<EvaluateDetailPresenter> mPresenterProvider) {
    return new EvaluateDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EvaluateDetailActivity instance) {
    // The provider is consulted on each call; reuse of a presenter instance depends on its
    // binding's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EvaluateDetailActivity instance,
      EvaluateDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
