/*
 * Builds the NavDirections, with no arguments, for moving from the library filter screen to the
 * wish list screen.
 */
package com.elsavik.ui.library.frament

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elsavik.R

class LibraryFilterFragmentDirections private constructor() {
    companion object {
        fun actionLibraryFilterFragmentToWishListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_libraryFilterFragment_to_wishListFragment)
    }
}
