/*
 * Supplies BookmarkRepo instances to the Dagger object graph, building each one from the
 * MainDataBase that the held provider returns.
 */
package com.elsavik.repo.bookmark;

import com.elsavik.database.MainDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkRepo_Factory implements Factory<BookmarkRepo> {
  private final Provider<MainDataBase> mainDataBaseProvider;

  public BookmarkRepo_Factory(Provider<MainDataBase> mainDataBaseProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
  }

  @Override
  public BookmarkRepo get() {
    return newInstance(mainDataBaseProvider.get());
  }

  public static BookmarkRepo_Factory create(Provider<MainDataBase> mainDataBaseProvider) {
    return new BookmarkRepo_Factory(mainDataBaseProvider);
  }

  /**
   * Static so code already holding a MainDataBase can build a BookmarkRepo directly, with no
   * provider involved.
   */
  public static BookmarkRepo newInstance(MainDataBase mainDataBase) {
    return new BookmarkRepo(mainDataBase);
  }
}
