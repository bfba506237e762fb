/*
 * Dagger members injector for ChatActivity: the constructor and create only keep the ChatPresenter
 * provider, and injectMembers pulls one presenter from it per call.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ChatPresenter> mPresenterProvider;

  public ChatActivity_MembersInjector(Provider<ChatPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<ChatPresenter> mPresenterProvider) {
    return new ChatActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ChatActivity instance,
      ChatPresenter mPresenter) {
    // Plain field write, so ChatActivity's mPresenter has to be visible within this package.
    instance.mPresenter = mPresenter;
  }
}
