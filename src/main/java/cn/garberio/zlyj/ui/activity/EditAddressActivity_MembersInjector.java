/*
 * Dagger members injector that writes an EditAddressPresenter from the stored provider into
 * EditAddressActivity's mPresenter on every injectMembers call.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.EditAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditAddressActivity_MembersInjector implements MembersInjector<EditAddressActivity> {
  private final Provider<EditAddressPresenter> mPresenterProvider;

  public EditAddressActivity_MembersInjector(Provider<EditAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditAddressActivity> create(
      Provider<EditAddressPresenter> mPresenterProvider) {
    return new EditAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditAddressActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EditAddressActivity instance,
      EditAddressPresenter mPresenter) {
    // Field is written without a setter, so it cannot be private; a later injection replaces the
    // earlier value.
    instance.mPresenter = mPresenter;
  }
}
