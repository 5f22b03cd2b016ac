/*
 * Produces a new BookmarkViewModel on each get() call by asking bookmarkRepoProvider for a
 * BookmarkRepo and passing it through newInstance(). Whether calls share one repo depends on that
 * provider's scope.
 */
package com.elsavik.viewmodel.bookmark;

import com.elsavik.repo.bookmark.BookmarkRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookmarkViewModel_Factory implements Factory<BookmarkViewModel> {
  private final Provider<BookmarkRepo> bookmarkRepoProvider;

  public BookmarkViewModel_Factory(Provider<BookmarkRepo> bookmarkRepoProvider) {
    this.bookmarkRepoProvider = bookmarkRepoProvider;
  }

  @Override
  public BookmarkViewModel get() {
    return newInstance(bookmarkRepoProvider.get());
  }

  public static BookmarkViewModel_Factory create(Provider<BookmarkRepo> bookmarkRepoProvider) {
    return new BookmarkViewModel_Factory(bookmarkRepoProvider);
  }

  // Static path for callers that already have a repo.
  public static BookmarkViewModel newInstance(BookmarkRepo bookmarkRepo) {
    return new BookmarkViewModel(bookmarkRepo);
  }
}
