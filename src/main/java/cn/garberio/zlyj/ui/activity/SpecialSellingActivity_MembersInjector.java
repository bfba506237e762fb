/*
 * Injects a SpecialSellingPresenter into SpecialSellingActivity.mPresenter. The Provider is kept
 * from construction and queried only inside injectMembers, so building this injector does not yet
 * build a presenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.SpecialSellingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialSellingActivity_MembersInjector implements MembersInjector<SpecialSellingActivity> {
  private final Provider<SpecialSellingPresenter> mPresenterProvider;

  public SpecialSellingActivity_MembersInjector(
      Provider<SpecialSellingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SpecialSellingActivity> create(
      Provider<SpecialSellingPresenter> mPresenterProvider) {
    return new SpecialSellingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SpecialSellingActivity instance) {
    // Every call asks the provider again; whether that yields a new or a shared presenter is up to
    // the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SpecialSellingActivity instance,
      SpecialSellingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
