/*
 * Receives search updates as a finished flag plus the locators found. It shows them in the results
 * list and stores them as JSON, with the term and book id, in shared preferences.
 */
package com.elsavik.ui.product.fragment.epub

import com.google.gson.Gson
import com.elsavik.utils.CustomProgressDialog
import kotlin.jvm.internal.Ref
import org.readium.r2.shared.publication.Locator

class SearchResultHandler(private val fragment: EpubFragment, private val search: String, private val progress: Ref.ObjectRef<CustomProgressDialog>): Function1<Pair<Boolean, List<Locator>>, Unit> {

    override fun invoke(result: Pair<Boolean, List<Locator>>) {
        val finished = result.first
        val locators = result.second

        fragment.searchResultAdapter.setSearchResults(locators)
        val editor = fragment.settingViewModel.settingRepo.sharedPreferences.edit()
        val selectedItemsJSONArray = Gson().toJson(locators)
        editor.putString("result", selectedItemsJSONArray)
        editor.putString("term", search)
        editor.putString("book", fragment.bookId)
        editor.apply()
        // Only the final update dismisses the progress dialog, and earlier ones keep it open.
        if (finished)
            progress.element.cancel()
    }
}
