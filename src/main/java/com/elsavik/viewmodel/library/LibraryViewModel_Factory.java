/*
 * Builds LibraryViewModel in two steps: the constructor receives a LibraryRepo and the
 * Application, and the MainRepo is then written into the instance's mainRepo field. All three
 * dependencies come from providers read inside get(), so each call yields a new, fully set-up view
 * model. newInstance() covers only the constructor step, so a caller using it alone must set
 * mainRepo itself.
 */
package com.elsavik.viewmodel.library;

import android.app.Application;

import com.elsavik.repo.library.LibraryRepo;
import com.elsavik.repo.main.MainRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LibraryViewModel_Factory implements Factory<LibraryViewModel> {
  private final Provider<LibraryRepo> libraryRepoProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<MainRepo> mainRepoProvider;

  public LibraryViewModel_Factory(Provider<LibraryRepo> libraryRepoProvider,
      Provider<Application> applicationProvider, Provider<MainRepo> mainRepoProvider) {
    this.libraryRepoProvider = libraryRepoProvider;
    this.applicationProvider = applicationProvider;
    this.mainRepoProvider = mainRepoProvider;
  }

  @Override
  public LibraryViewModel get() {
    // The constructor runs first; mainRepo is not yet set by this factory at that point, so
    // constructor code must not rely on it.
    LibraryViewModel instance = newInstance(libraryRepoProvider.get(), applicationProvider.get());
    // Fills the field only after construction, through the same static helper the members injector
    // uses.
    LibraryViewModel_MembersInjector.injectMainRepo(instance, mainRepoProvider.get());
    return instance;
  }

  public static LibraryViewModel_Factory create(Provider<LibraryRepo> libraryRepoProvider,
      Provider<Application> applicationProvider, Provider<MainRepo> mainRepoProvider) {
    return new LibraryViewModel_Factory(libraryRepoProvider, applicationProvider, mainRepoProvider);
  }

  // Returns an instance whose mainRepo field this method leaves untouched.
  public static LibraryViewModel newInstance(LibraryRepo libraryRepo,
      Application application) {
    return new LibraryViewModel(libraryRepo, application);
  }
}
