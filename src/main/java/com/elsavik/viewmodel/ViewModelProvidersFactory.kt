/*
 * Builds ViewModels for ViewModelProvider from an injected map of class to Provider, so each
 * request gets whatever instance that provider supplies.
 */
package com.elsavik.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
@dagger.Module
class ViewModelProvidersFactory @Inject constructor(
    var creators: Map<Class<out ViewModel>,
            @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass : Class<T>) : T {
        var creator = creators[modelClass]

        // Replaces an exact match with the first key that is modelClass or a subtype of it. Map
        // iteration order decides which key wins when several match.
        for (entry in creators) {
            if (modelClass.isAssignableFrom(entry.key)) {
                creator = entry.value
                break
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        try {
            return creator.get() as T

        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
