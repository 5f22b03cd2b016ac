/*
 * Creates SearchHistoryViewModel instances for Dagger: get() obtains a SearchHistoryRepo from
 * searchHistoryRepoProvider at call time and passes it to the constructor through newInstance().
 * create() builds the factory around the provider.
 */
package com.elsavik.viewmodel.history;

import com.elsavik.repo.search.SearchHistoryRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchHistoryViewModel_Factory implements Factory<SearchHistoryViewModel> {
  private final Provider<SearchHistoryRepo> searchHistoryRepoProvider;

  public SearchHistoryViewModel_Factory(
      Provider<SearchHistoryRepo> searchHistoryRepoProvider) {
    this.searchHistoryRepoProvider = searchHistoryRepoProvider;
  }

  @Override
  public SearchHistoryViewModel get() {
    return newInstance(searchHistoryRepoProvider.get());
  }

  public static SearchHistoryViewModel_Factory create(
      Provider<SearchHistoryRepo> searchHistoryRepoProvider) {
    return new SearchHistoryViewModel_Factory(searchHistoryRepoProvider);
  }

  // Lets a caller that already holds a repo build the view model without a provider.
  public static SearchHistoryViewModel newInstance(SearchHistoryRepo searchHistoryRepo) {
    return new SearchHistoryViewModel(searchHistoryRepo);
  }
}
