/*
 * Maps a result code to a fragment action: 100 calls clickProduct, 101 calls openAws, 102 does
 * nothing, and any other code launches pallyconErrorHandle on the main dispatcher.
 */
package com.elsavik.ui.library.frament

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PermissionResultHandler(private val fragment: LibraryFragment) : (Int) -> Unit {
    override fun invoke(code: Int) {
        when (code) {
            100 -> fragment.clickProduct()
            101 -> fragment.openAws()
            102 -> {}
            else -> CoroutineScope(Dispatchers.Main).launch { fragment.pallyconErrorHandle() }
        }
    }
}
