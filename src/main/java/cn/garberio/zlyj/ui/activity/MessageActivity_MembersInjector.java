/*
 * Sets a MessageActivity's mPresenter from a held provider when injectMembers runs, or from a
 * caller's own presenter through the static setter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.MessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  /**
   * Read only inside injectMembers, so each injection asks it for a presenter anew.
   */
  private final Provider<MessagePresenter> mPresenterProvider;

  public MessageActivity_MembersInjector(Provider<MessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<MessagePresenter> mPresenterProvider) {
    return new MessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * No null check; a null presenter is stored as is.
   */
  public static void injectMPresenter(MessageActivity instance,
      MessagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
