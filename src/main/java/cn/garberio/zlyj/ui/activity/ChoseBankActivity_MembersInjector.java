/*
 * Sets ChoseBankActivity's mPresenter with Dagger: create or the constructor stores a
 * ChoseBankPresenter provider, injectMembers fetches a presenter from it and passes it to
 * injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ChoseBankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoseBankActivity_MembersInjector implements MembersInjector<ChoseBankActivity> {
  private final Provider<ChoseBankPresenter> mPresenterProvider;

  public ChoseBankActivity_MembersInjector(Provider<ChoseBankPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChoseBankActivity> create(
      Provider<ChoseBankPresenter> mPresenterProvider) {
    return new ChoseBankActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChoseBankActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ChoseBankActivity instance,
      ChoseBankPresenter mPresenter) {
    // Writes the field directly, which needs mPresenter to be non-private; any earlier value is
    // overwritten.
    instance.mPresenter = mPresenter;
  }
}
