/*
 * Fills the mainRepo field of an existing CategoryRepo, either from the held provider via
 * injectMembers or from a caller-supplied value via the static injectMainRepo, which
 * CategoryRepo_Factory also uses.
 */
package com.elsavik.repo.category;

import com.elsavik.repo.main.MainRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryRepo_MembersInjector implements MembersInjector<CategoryRepo> {
  private final Provider<MainRepo> mainRepoProvider;

  public CategoryRepo_MembersInjector(Provider<MainRepo> mainRepoProvider) {
    this.mainRepoProvider = mainRepoProvider;
  }

  public static MembersInjector<CategoryRepo> create(Provider<MainRepo> mainRepoProvider) {
    return new CategoryRepo_MembersInjector(mainRepoProvider);
  }

  @Override
  public void injectMembers(CategoryRepo instance) {
    injectMainRepo(instance, mainRepoProvider.get());
  }

  public static void injectMainRepo(CategoryRepo instance, MainRepo mainRepo) {
    // Plain field assignment, so mainRepo must stay non-private for this same-package write to
    // compile.
    instance.mainRepo = mainRepo;
  }
}
