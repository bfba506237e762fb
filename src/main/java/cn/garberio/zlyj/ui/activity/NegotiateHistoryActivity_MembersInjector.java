/*
 * Injects the NegotiateHistoryPresenter into a NegotiateHistoryActivity: the constructor stores a
 * provider, injectMembers fetches a presenter from it, and injectMPresenter performs the
 * assignment.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.NegotiateHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NegotiateHistoryActivity_MembersInjector implements MembersInjector<NegotiateHistoryActivity> {
  /**
   * Never reassigned, so every injection done by this object draws from this one provider.
   */
  private final Provider<NegotiateHistoryPresenter> mPresenterProvider;

  public NegotiateHistoryActivity_MembersInjector(
      Provider<NegotiateHistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NegotiateHistoryActivity> create(
      Provider<NegotiateHistoryPresenter> mPresenterProvider) {
    return new NegotiateHistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NegotiateHistoryActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Also callable on its own, bypassing the provider entirely, for example with a presenter built
   * by hand.
   */
  public static void injectMPresenter(NegotiateHistoryActivity instance,
      NegotiateHistoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
