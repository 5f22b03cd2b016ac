package com.elsavik.viewmodel.product;

import android.net.ConnectivityManager;

import com.elsavik.repo.main.MainRepo;
import com.elsavik.repo.products.book.BookRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductViewModel_Factory implements Factory<ProductViewModel> {
  private final Provider<BookRepo> bookRepoProvider;

  private final Provider<ConnectivityManager> cmProvider;

  private final Provider<MainRepo> mainRepoProvider;

  public ProductViewModel_Factory(Provider<BookRepo> bookRepoProvider,
      Provider<ConnectivityManager> cmProvider, Provider<MainRepo> mainRepoProvider) {
    this.bookRepoProvider = bookRepoProvider;
    this.cmProvider = cmProvider;
    this.mainRepoProvider = mainRepoProvider;
  }

  @Override
  public ProductViewModel get() {
    // Field injection has to follow construction because the field can only be set on an existing
    // instance, so the injected MainRepo is only in place after the constructor returns.
    ProductViewModel instance = newInstance(bookRepoProvider.get(), cmProvider.get());
    ProductViewModel_MembersInjector.injectMainRepo(instance, mainRepoProvider.get());
    return instance;
  }

  public static ProductViewModel_Factory create(Provider<BookRepo> bookRepoProvider,
      Provider<ConnectivityManager> cmProvider, Provider<MainRepo> mainRepoProvider) {
    return new ProductViewModel_Factory(bookRepoProvider, cmProvider, mainRepoProvider);
  }

  public static ProductViewModel newInstance(BookRepo bookRepo, ConnectivityManager cm) {
    return new ProductViewModel(bookRepo, cm);
  }
}
