/*
 * Dagger members injector for ConsumerActivity; it stores a ConsumerPresenter provider and, on
 * injectMembers, copies one presenter from it into mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ConsumerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsumerActivity_MembersInjector implements MembersInjector<ConsumerActivity> {
  private final Provider<ConsumerPresenter> mPresenterProvider;

  public ConsumerActivity_MembersInjector(Provider<ConsumerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConsumerActivity> create(
      Provider<ConsumerPresenter> mPresenterProvider) {
    return new ConsumerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConsumerActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ConsumerActivity instance,
      ConsumerPresenter mPresenter) {
    // Assignment goes straight to the field, so mPresenter cannot be private in ConsumerActivity.
    instance.mPresenter = mPresenter;
  }
}
