/*
 * Fills a ProductDetailActivity's mPresenter with a ProductDetailPresenter drawn from the provider
 * this injector was built with.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ProductDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailActivity_MembersInjector implements MembersInjector<ProductDetailActivity> {
  /**
   * Final, so one injector always draws from the same provider.
   */
  private final Provider<ProductDetailPresenter> mPresenterProvider;

  public ProductDetailActivity_MembersInjector(
      Provider<ProductDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProductDetailActivity> create(
      Provider<ProductDetailPresenter> mPresenterProvider) {
    return new ProductDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProductDetailActivity instance) {
    // The presenter is requested before the activity is dereferenced.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes null just as readily as a real presenter.
   */
  public static void injectMPresenter(ProductDetailActivity instance,
      ProductDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
