/*
 * Sets a FillManagerActivity's mPresenter field to a FillManagerPresenter obtained from the stored
 * Provider, following the Dagger MembersInjector interface that injectMembers implements.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.FillManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillManagerActivity_MembersInjector implements MembersInjector<FillManagerActivity> {
  private final Provider<FillManagerPresenter> mPresenterProvider;

  public FillManagerActivity_MembersInjector(Provider<FillManagerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FillManagerActivity> create(
      Provider<FillManagerPresenter> mPresenterProvider) {
    return new FillManagerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FillManagerActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can assign it without a provider; there is
   * no null check, so a null argument leaves the field null.
   */
  public static void injectMPresenter(FillManagerActivity instance,
      FillManagerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
