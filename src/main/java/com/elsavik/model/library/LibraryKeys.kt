package com.elsavik.model.library

/**
 * Data class, so equality and hashing cover id, after and before; after and before may each be
 * null.
 */
data class LibraryKeys(val id: Int, val after: Int?, val before: Int?)
