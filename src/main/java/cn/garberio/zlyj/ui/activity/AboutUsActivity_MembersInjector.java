/*
 * Dagger members injector that fills AboutUsActivity's mPresenter with an AboutUsPresenter taken
 * from the provider stored at construction.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.AboutUsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<AboutUsPresenter> mPresenterProvider;

  public AboutUsActivity_MembersInjector(Provider<AboutUsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AboutUsActivity> create(
      Provider<AboutUsPresenter> mPresenterProvider) {
    return new AboutUsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    // Asks the provider on each call, so whether the presenter is shared or fresh is decided by
    // its binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AboutUsActivity instance,
      AboutUsPresenter mPresenter) {
    // Direct assignment means mPresenter must not be private in AboutUsActivity.
    instance.mPresenter = mPresenter;
  }
}
