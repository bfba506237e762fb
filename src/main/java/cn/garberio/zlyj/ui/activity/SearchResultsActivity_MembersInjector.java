/*
 * Sets a SearchResultsActivity's mPresenter to a SearchResultsPresenter obtained from the provider
 * passed to the constructor or to create.
 */
package cn.garberio.zlyj.ui.activity;

import cn.garberio.zlyj.ui.presenter.SearchResultsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultsActivity_MembersInjector implements MembersInjector<SearchResultsActivity> {
  /**
   * Holds the provider, not a presenter, so no presenter is requested up front.
   */
  private final Provider<SearchResultsPresenter> mPresenterProvider;

  public SearchResultsActivity_MembersInjector(
      Provider<SearchResultsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchResultsActivity> create(
      Provider<SearchResultsPresenter> mPresenterProvider) {
    return new SearchResultsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchResultsActivity instance) {
    // Repeat calls do a new lookup each time.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * No null check.
   */
  public static void injectMPresenter(SearchResultsActivity instance,
      SearchResultsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
