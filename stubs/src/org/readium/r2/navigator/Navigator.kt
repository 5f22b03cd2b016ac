/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * the navigator contracts. The reader fragment is a Navigator (moves to a locator, publishes the
 * current one) and an IR2Activity (what the page web views ask for and report to).
 */
package org.readium.r2.navigator

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.navigator.pager.R2ViewPager

interface Navigator {
    val currentLocator: LiveData<Locator?>

    fun go(locator: Locator, animated: Boolean = false, completion: () -> Unit = {}): Boolean
}

interface NavigatorDelegate {
    fun locationDidChange(navigator: Navigator? = null, locator: Locator?) {}
}

/** Implemented by the reader; R2WebView calls the callbacks (page loaded, page turned, tap, highlight tapped). */
interface IR2Activity {
    val publication: Publication
    val resourcePager: R2ViewPager?
    val preferences: SharedPreferences

    fun onPageLoaded() {}
    fun onPageChanged(pageIndex: Int, totalPages: Int, url: String) {}
    fun progressionDidChange(progression: Double) {}
    fun toggleActionBar() {}
    fun highlightActivated(id: String) {}
    fun highlightAnnotationMarkActivated(id: String) {}
}
