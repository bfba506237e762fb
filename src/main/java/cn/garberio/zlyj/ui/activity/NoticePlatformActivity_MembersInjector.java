/*
 * Writes a NoticePlatformPresenter into a NoticePlatformActivity's mPresenter, drawn from a
 * provider held in a final field.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.NoticePlatformPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticePlatformActivity_MembersInjector implements MembersInjector<NoticePlatformActivity> {
  private final Provider<NoticePlatformPresenter> mPresenterProvider;

  public NoticePlatformActivity_MembersInjector(
      Provider<NoticePlatformPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticePlatformActivity> create(
      Provider<NoticePlatformPresenter> mPresenterProvider) {
    // Same as calling the constructor, returned as the MembersInjector interface type.
    return new NoticePlatformActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoticePlatformActivity instance) {
    // Each call costs one provider lookup; the returned presenter is not cached here.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NoticePlatformActivity instance,
      NoticePlatformPresenter mPresenter) {
    // Any earlier presenter in the field is simply replaced.
    instance.mPresenter = mPresenter;
  }
}
