/*
 * Hands a PhoneLoginActivity its PhoneLoginPresenter: injectMembers pulls one from the stored
 * provider and passes it to the static setter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.PhoneLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneLoginActivity_MembersInjector implements MembersInjector<PhoneLoginActivity> {
  private final Provider<PhoneLoginPresenter> mPresenterProvider;

  public PhoneLoginActivity_MembersInjector(Provider<PhoneLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory returning the interface type; behaves exactly like the constructor.
   */
  public static MembersInjector<PhoneLoginActivity> create(
      Provider<PhoneLoginPresenter> mPresenterProvider) {
    return new PhoneLoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneLoginActivity instance) {
    // Repeated calls on one activity fetch again and overwrite the field each time.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PhoneLoginActivity instance,
      PhoneLoginPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
