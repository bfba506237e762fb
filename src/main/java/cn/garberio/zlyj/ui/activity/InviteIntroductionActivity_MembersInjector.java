/*
 * Assigns an InviteIntroductionPresenter from a held Provider to the mPresenter field of an
 * InviteIntroductionActivity, implementing Dagger's MembersInjector for that activity type.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.InviteIntroductionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteIntroductionActivity_MembersInjector implements MembersInjector<InviteIntroductionActivity> {
  private final Provider<InviteIntroductionPresenter> mPresenterProvider;

  public InviteIntroductionActivity_MembersInjector(
      Provider<InviteIntroductionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteIntroductionActivity> create(
      Provider<InviteIntroductionPresenter> mPresenterProvider) {
    return new InviteIntroductionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteIntroductionActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The only place in this class the field is written; injectMembers reaches it after one get on
   * the provider, and callers may also invoke it directly with any presenter, including null.
   */
  public static void injectMPresenter(InviteIntroductionActivity instance,
      InviteIntroductionPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
