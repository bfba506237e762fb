/*
 * Gives SortFragment a SortPresenter in its mPresenter field for Dagger, taking it from the
 * provider kept since create each time injectMembers runs.
 */
package cn.garberio.zlyj.ui.fragment;

import cn.garberio.zlyj.ui.presenter.SortPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortFragment_MembersInjector implements MembersInjector<SortFragment> {
  private final Provider<SortPresenter> mPresenterProvider;

  public SortFragment_MembersInjector(Provider<SortPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SortFragment> create(
      Provider<SortPresenter> mPresenterProvider) {
    return new SortFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SortFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Plain assignment with no checks; a null fragment fails with a NullPointerException.
   */
  public static void injectMPresenter(SortFragment instance,
      SortPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
