/*
 * Detects a file's format from its absolute path alone.
 */
package com.elsavik.ui.library.frament

import org.readium.r2.shared.format.Format

private suspend fun formatFromFile(absolutePath: String) = Format.ofFile(absolutePath)
