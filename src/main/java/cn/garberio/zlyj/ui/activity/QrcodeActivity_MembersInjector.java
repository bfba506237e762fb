/*
 * Gives a QrcodeActivity its QrcodePresenter, fetched from a held provider during injectMembers or
 * passed straight to injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.QrcodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrcodeActivity_MembersInjector implements MembersInjector<QrcodeActivity> {
  /**
   * Held for later; no presenter is requested during construction.
   */
  private final Provider<QrcodePresenter> mPresenterProvider;

  public QrcodeActivity_MembersInjector(Provider<QrcodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QrcodeActivity> create(
      Provider<QrcodePresenter> mPresenterProvider) {
    return new QrcodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QrcodeActivity instance) {
    // Exceptions from get propagate and leave the field untouched.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * No validation of either argument.
   */
  public static void injectMPresenter(QrcodeActivity instance,
      QrcodePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
