/*
 * String constants for home list widget values, held in a companion object as compile-time
 * constants.
 */
package com.elsavik.network.home

class HomeListWidgetType {
    companion object{
        const val NONE = "None"
        const val ADD_TO_LIBRARY_BUTTON = "AddToLibraryButton"
        const val PERSONS = "Persons"
        const val RATING_SHOW = "RatingShow"
        const val PERCENT_SHOW = "PercentShow"
        const val CATEGORY = "Category"
    }
}
