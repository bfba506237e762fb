/*
 * Assigns a MemberIntroductionPresenter to the mPresenter field of a MemberIntroductionActivity;
 * the Provider is stored by the constructor or create, and injectMembers reads it and hands the
 * value to injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.MemberIntroductionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberIntroductionActivity_MembersInjector implements MembersInjector<MemberIntroductionActivity> {
  private final Provider<MemberIntroductionPresenter> mPresenterProvider;

  public MemberIntroductionActivity_MembersInjector(
      Provider<MemberIntroductionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MemberIntroductionActivity> create(
      Provider<MemberIntroductionPresenter> mPresenterProvider) {
    return new MemberIntroductionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MemberIntroductionActivity instance) {
    // Injecting the same activity twice replaces the first presenter with the provider's second
    // result.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MemberIntroductionActivity instance,
      MemberIntroductionPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
