/*
 * Library tabs with integer raw values; getLibraryTab maps 1 to 3 back to their tabs and any other
 * value, 0 included, to NONE.
 */
package com.elsavik.utils

enum class LibraryTab(val rawValue:Int){
    NONE(0),EBOOK(1),MULTIMEDIA(2),WISH_LIST(3)
}

fun getLibraryTab(rawValue:Int): LibraryTab {
    return when(rawValue){
        1->LibraryTab.EBOOK
        2->LibraryTab.MULTIMEDIA
        3->LibraryTab.WISH_LIST
        else-> LibraryTab.NONE
    }
}
