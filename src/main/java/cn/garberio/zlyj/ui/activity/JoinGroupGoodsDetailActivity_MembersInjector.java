/*
 * Injects a GroupGoodsDetailPresenter into a JoinGroupGoodsDetailActivity's mPresenter field;
 * create or the constructor stores the Provider, and injectMembers reads from it and passes the
 * value to injectMPresenter.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.GroupGoodsDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinGroupGoodsDetailActivity_MembersInjector implements MembersInjector<JoinGroupGoodsDetailActivity> {
  private final Provider<GroupGoodsDetailPresenter> mPresenterProvider;

  public JoinGroupGoodsDetailActivity_MembersInjector(
      Provider<GroupGoodsDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JoinGroupGoodsDetailActivity> create(
      Provider<GroupGoodsDetailPresenter> mPresenterProvider) {
    return new JoinGroupGoodsDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JoinGroupGoodsDetailActivity instance) {
    // The presenter type is GroupGoodsDetailPresenter as declared here, so the activity's field
    // must accept that type.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(JoinGroupGoodsDetailActivity instance,
      GroupGoodsDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
