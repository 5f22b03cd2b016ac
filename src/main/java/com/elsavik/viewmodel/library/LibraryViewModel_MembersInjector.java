/*
 * Sets the mainRepo field of an existing LibraryViewModel. injectMembers() reads a MainRepo from
 * the stored provider, while the static injectMainRepo() takes the repo directly; the factory
 * calls the static form right after constructing the view model.
 */
package com.elsavik.viewmodel.library;

import com.elsavik.repo.main.MainRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LibraryViewModel_MembersInjector implements MembersInjector<LibraryViewModel> {
  private final Provider<MainRepo> mainRepoProvider;

  public LibraryViewModel_MembersInjector(Provider<MainRepo> mainRepoProvider) {
    this.mainRepoProvider = mainRepoProvider;
  }

  public static MembersInjector<LibraryViewModel> create(
      Provider<MainRepo> mainRepoProvider) {
    return new LibraryViewModel_MembersInjector(mainRepoProvider);
  }

  @Override
  public void injectMembers(LibraryViewModel instance) {
    injectMainRepo(instance, mainRepoProvider.get());
  }

  public static void injectMainRepo(LibraryViewModel instance, MainRepo mainRepo) {
    // Writes the field directly, so mainRepo must stay visible within this package.
    instance.mainRepo = mainRepo;
  }
}
