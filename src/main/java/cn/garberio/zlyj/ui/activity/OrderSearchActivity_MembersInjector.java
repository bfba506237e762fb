/*
 * Injects a SearchPresenter, the same presenter type SearchActivity receives, into an
 * OrderSearchActivity's mPresenter via a held provider.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderSearchActivity_MembersInjector implements MembersInjector<OrderSearchActivity> {
  /**
   * Whether the two activities end up with one shared presenter depends on this provider's
   * binding, not on this class.
   */
  private final Provider<SearchPresenter> mPresenterProvider;

  public OrderSearchActivity_MembersInjector(Provider<SearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderSearchActivity> create(
      Provider<SearchPresenter> mPresenterProvider) {
    return new OrderSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderSearchActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Plain assignment with no null check.
   */
  public static void injectMPresenter(OrderSearchActivity instance,
      SearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
