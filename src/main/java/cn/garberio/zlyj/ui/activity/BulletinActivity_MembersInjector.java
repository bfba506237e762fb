/*
 * Injects BulletinActivity's presenter: injectMembers pulls a BulletinPresenter from the provider
 * held since construction and hands it to injectMPresenter, which sets mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.BulletinPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BulletinActivity_MembersInjector implements MembersInjector<BulletinActivity> {
  private final Provider<BulletinPresenter> mPresenterProvider;

  public BulletinActivity_MembersInjector(Provider<BulletinPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BulletinActivity> create(
      Provider<BulletinPresenter> mPresenterProvider) {
    return new BulletinActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BulletinActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Sets the field directly with no checks, so the last call wins. The field must be reachable
   * from this package.
   */
  public static void injectMPresenter(BulletinActivity instance,
      BulletinPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
