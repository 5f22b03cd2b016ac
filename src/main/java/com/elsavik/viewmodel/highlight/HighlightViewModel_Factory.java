/*
 * Creates HighlightViewModel instances for Dagger: get() pulls one HighlightRepo from
 * highlightRepoProvider and hands it to the constructor through newInstance(). Each call yields a
 * fresh view model, while the repo's sharing is decided by the provider.
 */
package com.elsavik.viewmodel.highlight;

import com.elsavik.repo.highlight.HighlightRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HighlightViewModel_Factory implements Factory<HighlightViewModel> {
  private final Provider<HighlightRepo> highlightRepoProvider;

  public HighlightViewModel_Factory(Provider<HighlightRepo> highlightRepoProvider) {
    this.highlightRepoProvider = highlightRepoProvider;
  }

  @Override
  public HighlightViewModel get() {
    return newInstance(highlightRepoProvider.get());
  }

  // Wraps the provider; nothing is resolved until get() runs.
  public static HighlightViewModel_Factory create(
      Provider<HighlightRepo> highlightRepoProvider) {
    return new HighlightViewModel_Factory(highlightRepoProvider);
  }

  public static HighlightViewModel newInstance(HighlightRepo highlightRepo) {
    return new HighlightViewModel(highlightRepo);
  }
}
