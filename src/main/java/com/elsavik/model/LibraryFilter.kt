package com.elsavik.model

/**
 * An entry of the library's filter list; img is a drawable resource id.
 */
data class LibraryFilter(
    val id: String,
    val name: String,
    val img: Int
)
