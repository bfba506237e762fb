/*
 * Member injection for TopupSuccessActivity: the injector holds a Provider of
 * TopupSuccessPresenter and, on each injectMembers call, fetches one and assigns it to the
 * activity's mPresenter field.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.TopupSuccessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopupSuccessActivity_MembersInjector implements MembersInjector<TopupSuccessActivity> {
  private final Provider<TopupSuccessPresenter> mPresenterProvider;

  public TopupSuccessActivity_MembersInjector(Provider<TopupSuccessPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TopupSuccessActivity> create(
      Provider<TopupSuccessPresenter> mPresenterProvider) {
    return new TopupSuccessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TopupSuccessActivity instance) {
    // Nothing is fetched until this call; an exception from the provider surfaces here and leaves
    // mPresenter unchanged.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TopupSuccessActivity instance,
      TopupSuccessPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
