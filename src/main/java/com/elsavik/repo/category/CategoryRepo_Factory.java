/*
 * Builds CategoryRepo instances in two steps: the constructor receives the database and the
 * category API, then MainRepo is written into the new object's field through
 * CategoryRepo_MembersInjector. Each get() draws values from all three providers.
 */
package com.elsavik.repo.category;

import com.elsavik.database.MainDataBase;
import com.elsavik.network.category.CategoryApi;
import com.elsavik.repo.main.MainRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryRepo_Factory implements Factory<CategoryRepo> {
  private final Provider<MainDataBase> mainDataBaseProvider;

  private final Provider<CategoryApi> categoryApiProvider;

  private final Provider<MainRepo> mainRepoProvider;

  public CategoryRepo_Factory(Provider<MainDataBase> mainDataBaseProvider,
      Provider<CategoryApi> categoryApiProvider, Provider<MainRepo> mainRepoProvider) {
    this.mainDataBaseProvider = mainDataBaseProvider;
    this.categoryApiProvider = categoryApiProvider;
    this.mainRepoProvider = mainRepoProvider;
  }

  @Override
  public CategoryRepo get() {
    CategoryRepo instance = newInstance(mainDataBaseProvider.get(), categoryApiProvider.get());
    // Field injection runs only after construction, so mainRepo is still unset inside
    // CategoryRepo's constructor and is only filled in before get() returns.
    CategoryRepo_MembersInjector.injectMainRepo(instance, mainRepoProvider.get());
    return instance;
  }

  public static CategoryRepo_Factory create(Provider<MainDataBase> mainDataBaseProvider,
      Provider<CategoryApi> categoryApiProvider, Provider<MainRepo> mainRepoProvider) {
    return new CategoryRepo_Factory(mainDataBaseProvider, categoryApiProvider, mainRepoProvider);
  }

  /**
   * This path skips the mainRepo step, so callers using it directly must inject MainRepo
   * themselves.
   */
  public static CategoryRepo newInstance(MainDataBase mainDataBase, CategoryApi categoryApi) {
    return new CategoryRepo(mainDataBase, categoryApi);
  }
}
