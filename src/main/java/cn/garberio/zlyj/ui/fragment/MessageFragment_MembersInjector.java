/*
 * Injects MessageFragment's mPresenter for Dagger: a Provider of MessagePresenter is held from
 * create, and injectMembers fetches one and assigns it via injectMPresenter.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.MessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<MessagePresenter> mPresenterProvider;

  public MessageFragment_MembersInjector(Provider<MessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageFragment> create(
      Provider<MessagePresenter> mPresenterProvider) {
    return new MessageFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * A failure inside the provider's get surfaces here, before the field is touched.
   */
  @Override
  public void injectMembers(MessageFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MessageFragment instance,
      MessagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
