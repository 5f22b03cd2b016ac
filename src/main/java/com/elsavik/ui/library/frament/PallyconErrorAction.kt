/*
 * Suspending callback that hands control straight to the fragment's pallyconErrorHandle on each
 * invocation.
 */
package com.elsavik.ui.library.frament

import kotlinx.coroutines.CoroutineScope

internal class PallyconErrorAction(private val fragment: LibraryFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.pallyconErrorHandle()
    }
}
