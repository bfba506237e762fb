/*
 * Dagger member injection for SolutionActivity: create wraps a Provider of SolutionPresenter, and
 * injectMembers pulls one presenter from it per call and stores it in the activity's mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.SolutionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SolutionActivity_MembersInjector implements MembersInjector<SolutionActivity> {
  private final Provider<SolutionPresenter> mPresenterProvider;

  public SolutionActivity_MembersInjector(Provider<SolutionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SolutionActivity> create(
      Provider<SolutionPresenter> mPresenterProvider) {
    return new SolutionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SolutionActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SolutionActivity instance,
      SolutionPresenter mPresenter) {
    // Plain field write, so mPresenter can't be private; callers already holding a presenter may
    // call this and skip the provider.
    instance.mPresenter = mPresenter;
  }
}
