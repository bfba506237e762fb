/*
 * Supplies an OrderDetailActivity with its OrderDetailPresenter; OrderDetailPayTypeChosenHandler
 * calls toPay on the field this class fills, so it relies on injection having run first.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.OrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  /**
   * Queried once per injectMembers call.
   */
  private final Provider<OrderDetailPresenter> mPresenterProvider;

  public OrderDetailActivity_MembersInjector(Provider<OrderDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<OrderDetailPresenter> mPresenterProvider) {
    return new OrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    // A null activity fails only after the presenter has been fetched.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(OrderDetailActivity instance,
      OrderDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
