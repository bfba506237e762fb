/*
 * Fills a HotSpringActivity's mPresenter field with a HotSpringPresenter drawn from the Provider
 * handed to the constructor or to create, per Dagger's MembersInjector interface.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.HotSpringPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotSpringActivity_MembersInjector implements MembersInjector<HotSpringActivity> {
  private final Provider<HotSpringPresenter> mPresenterProvider;

  public HotSpringActivity_MembersInjector(Provider<HotSpringPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HotSpringActivity> create(
      Provider<HotSpringPresenter> mPresenterProvider) {
    return new HotSpringActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HotSpringActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Usable on its own to set or replace the presenter, for example with one built by hand,
   * bypassing the provider entirely.
   */
  public static void injectMPresenter(HotSpringActivity instance,
      HotSpringPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
