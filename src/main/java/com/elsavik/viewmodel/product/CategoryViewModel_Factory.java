/*
 * Builds CategoryViewModel objects for Dagger by pulling a CategoryRepo from the stored Provider
 * on each request and passing it to the constructor.
 */
package com.elsavik.viewmodel.product;

import com.elsavik.repo.category.CategoryRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  private final Provider<CategoryRepo> categoryRepoProvider;

  public CategoryViewModel_Factory(Provider<CategoryRepo> categoryRepoProvider) {
    this.categoryRepoProvider = categoryRepoProvider;
  }

  @Override
  public CategoryViewModel get() {
    // Every call asks the provider again and builds a new view model, so repeated calls never
    // return the same instance.
    return newInstance(categoryRepoProvider.get());
  }

  public static CategoryViewModel_Factory create(Provider<CategoryRepo> categoryRepoProvider) {
    return new CategoryViewModel_Factory(categoryRepoProvider);
  }

  public static CategoryViewModel newInstance(CategoryRepo categoryRepo) {
    return new CategoryViewModel(categoryRepo);
  }
}
