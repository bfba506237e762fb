/*
 * Supplies AfterSaleAssessActivity with its presenter: injectMembers draws an
 * AfterSaleAssessPresenter from the provider given at construction and delegates to
 * injectMPresenter, which assigns it to mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.AfterSaleAssessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AfterSaleAssessActivity_MembersInjector implements MembersInjector<AfterSaleAssessActivity> {
  private final Provider<AfterSaleAssessPresenter> mPresenterProvider;

  public AfterSaleAssessActivity_MembersInjector(
      Provider<AfterSaleAssessPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AfterSaleAssessActivity> create(
      Provider<AfterSaleAssessPresenter> mPresenterProvider) {
    return new AfterSaleAssessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AfterSaleAssessActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly without any null check. Because it is static, a component can call
   * it without creating this injector, which works only while mPresenter is not private.
   */
  public static void injectMPresenter(AfterSaleAssessActivity instance,
      AfterSaleAssessPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
