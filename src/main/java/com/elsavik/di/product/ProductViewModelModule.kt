/*
 * Registers six ViewModel classes in a Dagger multibound map keyed by class through ViewModelKey,
 * so code that injects the map can get a provider for a given ViewModel type. Each @Binds only
 * aliases the concrete class as ViewModel, so Dagger must be able to build every concrete class
 * itself. A second entry with the same key fails at compile time.
 */
package com.elsavik.di.product

import androidx.lifecycle.ViewModel

import com.elsavik.di.ViewModelKey
import com.elsavik.viewmodel.bookmark.BookmarkViewModel
import com.elsavik.viewmodel.highlight.HighlightViewModel
import com.elsavik.viewmodel.iching.IChingViewModel
import com.elsavik.viewmodel.library.LibraryViewModel
import com.elsavik.viewmodel.product.CategoryViewModel
import com.elsavik.viewmodel.product.ProductViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ProductViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(ProductViewModel::class)
    @ProductScope
    abstract fun bindProductViewModel(productViewModel: ProductViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LibraryViewModel::class)
    @ProductScope
    abstract fun bindLibraryViewModel(productViewModel: LibraryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HighlightViewModel::class)
    @ProductScope
    abstract fun bindHighlightViewModel(highlightViewModel: HighlightViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(BookmarkViewModel::class)
    @ProductScope
    abstract fun bindBookmarkViewModel(bookmarkViewModel: BookmarkViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IChingViewModel::class)
    @ProductScope
    abstract fun bindIChingViewModel(productViewModel: IChingViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(CategoryViewModel::class)
    @ProductScope
    abstract fun bindCategoryViewModel(categoryViewModel: CategoryViewModel): ViewModel

}
