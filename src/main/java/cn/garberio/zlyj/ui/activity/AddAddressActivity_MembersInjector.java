/*
 * Fills AddAddressActivity's mPresenter: injectMembers takes an AddAddressPresenter from the
 * stored provider on each call and passes it to the static injectMPresenter, which assigns the
 * field directly.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.AddAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAddressActivity_MembersInjector implements MembersInjector<AddAddressActivity> {
  private final Provider<AddAddressPresenter> mPresenterProvider;

  public AddAddressActivity_MembersInjector(Provider<AddAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddAddressActivity> create(
      Provider<AddAddressPresenter> mPresenterProvider) {
    return new AddAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddAddressActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can set it without an injector; the direct
   * write only compiles while the field is not private.
   */
  public static void injectMPresenter(AddAddressActivity instance,
      AddAddressPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
