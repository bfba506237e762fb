/*
 * Provides BecomeManagerActivity with a BecomeManagerPresenter. Each injectMembers call draws a
 * fresh value from the provider and delegates to injectMPresenter, which assigns mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.BecomeManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BecomeManagerActivity_MembersInjector implements MembersInjector<BecomeManagerActivity> {
  private final Provider<BecomeManagerPresenter> mPresenterProvider;

  public BecomeManagerActivity_MembersInjector(
      Provider<BecomeManagerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BecomeManagerActivity> create(
      Provider<BecomeManagerPresenter> mPresenterProvider) {
    return new BecomeManagerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BecomeManagerActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the presenter can be set without an injector instance. It performs a bare
   * assignment, keeping null if null is passed, and only compiles while the field is not private.
   */
  public static void injectMPresenter(BecomeManagerActivity instance,
      BecomeManagerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
