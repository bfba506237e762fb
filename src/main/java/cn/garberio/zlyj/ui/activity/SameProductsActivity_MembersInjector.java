/*
 * Injects a GoNewPresenter into a SameProductsActivity's mPresenter, so that activity's presenter
 * field takes the GoNewPresenter type rather than one matching its own name.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.GoNewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameProductsActivity_MembersInjector implements MembersInjector<SameProductsActivity> {
  /**
   * Queried once per injectMembers call.
   */
  private final Provider<GoNewPresenter> mPresenterProvider;

  public SameProductsActivity_MembersInjector(Provider<GoNewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SameProductsActivity> create(
      Provider<GoNewPresenter> mPresenterProvider) {
    return new SameProductsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SameProductsActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Accepts any GoNewPresenter, null included, and overwrites the field.
   */
  public static void injectMPresenter(SameProductsActivity instance,
      GoNewPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
