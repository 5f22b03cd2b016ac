/*
 * Pairs a sort kind from the nested enum with a title and a mutable selection flag that starts
 * false.
 */
package com.elsavik.model.library

data class LibrarySort(
    var id: LibrarySortType,
    var title: String,
    var isSelected: Boolean = false
) {

    enum class LibrarySortType {
        INCREASE_PROGRESS,
        DECREASE_PROGRESS,
        LAST_ACTIVITY,
        NEW_ADDED,
        TITLE,
        AUTHOR,
    }
}
