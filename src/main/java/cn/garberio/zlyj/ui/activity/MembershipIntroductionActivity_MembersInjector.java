/*
 * Injects a MembershipIntroductionPresenter into the mPresenter field of a
 * MembershipIntroductionActivity, reading it from the Provider kept by this injector and writing
 * it through the static injectMPresenter, per Dagger's MembersInjector interface.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.MembershipIntroductionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipIntroductionActivity_MembersInjector implements MembersInjector<MembershipIntroductionActivity> {
  private final Provider<MembershipIntroductionPresenter> mPresenterProvider;

  public MembershipIntroductionActivity_MembersInjector(
      Provider<MembershipIntroductionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MembershipIntroductionActivity> create(
      Provider<MembershipIntroductionPresenter> mPresenterProvider) {
    return new MembershipIntroductionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MembershipIntroductionActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Plain assignment with no checks: null is stored as given, and the field must be visible from
   * this package for the line to compile.
   */
  public static void injectMPresenter(MembershipIntroductionActivity instance,
      MembershipIntroductionPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
