/*
 * Sets AddBankCardActivity.mPresenter: every injectMembers call asks the held provider for an
 * AddBankCardPresenter and routes it through injectMPresenter, which writes the field with no
 * checks.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.AddBankCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBankCardActivity_MembersInjector implements MembersInjector<AddBankCardActivity> {
  private final Provider<AddBankCardPresenter> mPresenterProvider;

  public AddBankCardActivity_MembersInjector(Provider<AddBankCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddBankCardActivity> create(
      Provider<AddBankCardPresenter> mPresenterProvider) {
    return new AddBankCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddBankCardActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * A null presenter is stored as given. The activity's field must stay visible to this package
   * for the assignment to compile.
   */
  public static void injectMPresenter(AddBankCardActivity instance,
      AddBankCardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
