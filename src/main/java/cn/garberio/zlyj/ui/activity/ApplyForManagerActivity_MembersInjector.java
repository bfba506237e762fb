/*
 * Assigns ApplyForManagerActivity its presenter. Each injectMembers call fetches an
 * ApplyForManagerPresenter from the provider and forwards it to the static injectMPresenter, which
 * stores it in mPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.ApplyForManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyForManagerActivity_MembersInjector implements MembersInjector<ApplyForManagerActivity> {
  private final Provider<ApplyForManagerPresenter> mPresenterProvider;

  public ApplyForManagerActivity_MembersInjector(
      Provider<ApplyForManagerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApplyForManagerActivity> create(
      Provider<ApplyForManagerPresenter> mPresenterProvider) {
    return new ApplyForManagerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyForManagerActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Stores the argument as given, null included. Being static, it lets a caller set a presenter
   * without building this injector, provided the field is not private.
   */
  public static void injectMPresenter(ApplyForManagerActivity instance,
      ApplyForManagerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
