/*
 * Detects the format of a parsed Uri string through the fragment's content resolver.
 */
package com.elsavik.ui.library.frament

import android.net.Uri
import org.readium.r2.shared.format.Format

private suspend fun LibraryFragment.formatFromUri(path: String): Format? =
    Format.ofUri(Uri.parse(path), requireContext().contentResolver)
