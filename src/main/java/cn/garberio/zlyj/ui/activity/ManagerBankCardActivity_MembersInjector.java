/*
 * Supplies a ManagerBankCardActivity with a ManagerBankCardPresenter by asking the Provider given
 * at construction and storing the result in the activity's mPresenter field.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ManagerBankCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerBankCardActivity_MembersInjector implements MembersInjector<ManagerBankCardActivity> {
  private final Provider<ManagerBankCardPresenter> mPresenterProvider;

  public ManagerBankCardActivity_MembersInjector(
      Provider<ManagerBankCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ManagerBankCardActivity> create(
      Provider<ManagerBankCardPresenter> mPresenterProvider) {
    return new ManagerBankCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerBankCardActivity instance) {
    // The field is only filled when this runs, so mPresenter keeps whatever it held before until
    // injection takes place.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ManagerBankCardActivity instance,
      ManagerBankCardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
