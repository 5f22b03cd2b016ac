package com.elsavik.viewmodel.product;

import com.elsavik.repo.main.MainRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductViewModel_MembersInjector implements MembersInjector<ProductViewModel> {
  private final Provider<MainRepo> mainRepoProvider;

  public ProductViewModel_MembersInjector(Provider<MainRepo> mainRepoProvider) {
    this.mainRepoProvider = mainRepoProvider;
  }

  public static MembersInjector<ProductViewModel> create(Provider<MainRepo> mainRepoProvider) {
    return new ProductViewModel_MembersInjector(mainRepoProvider);
  }

  @Override
  public void injectMembers(ProductViewModel instance) {
    injectMainRepo(instance, mainRepoProvider.get());
  }

  public static void injectMainRepo(ProductViewModel instance, MainRepo mainRepo) {
    // Writes the field directly, so the field must be visible from this package, and a later call
    // replaces any earlier value.
    instance.mainRepo = mainRepo;
  }
}
