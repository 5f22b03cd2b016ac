/*
 * Favourites one category from the home screen's categories row, following it on screen and on the
 * server, then takes it out again. The test opens the category list through the row's more link
 * and works the picker list inside host.addCategoryFragment. Two local helpers are called again at
 * each step, because their results change: fiction() finds the picker row and listed() reads the
 * server's favourite list. The steps must run in order: add the category, wait for the server,
 * open one product, go back, remove the category, check the pager is hidden, then leave by the
 * back arrow.
 */
package com.elsavik.ui.category

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elsavik.R
import com.elsavik.ui.category.fragment.CategoryProductFragment
import com.elsavik.ui.home.fragment.CategoryListFragment
import com.elsavik.ui.home.fragment.HomeFragment
import com.elsavik.ui.home.fragment.HomePageFragment
import com.elsavik.ui.library.Member
import com.elsavik.ui.library.Member.reach
import com.elsavik.ui.library.Member.screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouriteCategoryTest {

    /**
     * Only the views the RecyclerView currently holds as children are returned, not every adapter
     * position, so a row scrolled off screen is missing from this list.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    /**
     * "More" on the home's categories row leads to the picker over the server's categories: a tap adds
     * one to the favourites, which the server then lists, and its products show below, each opening its
     * page; a second tap takes it out.
     */
    @Test
    fun aPickedCategoryShowsItsProductsUntilTakenOut() {
        // The same token starts the app and authorises the listed() requests, so the server list
        // read below belongs to the account the app is using.
        val token = Member.join()
        Member.start(token).use { app ->
            lateinit var more: View
            Member.settle {
                val page = (app.get().screen() as HomeFragment).childFragmentManager.fragments
                    .filterIsInstance<HomePageFragment>().firstOrNull { it.arguments?.getString("type") == "" }
                // indexOfFirst gives -1 while the Categories row has not arrived, and the elvis
                // turns a missing page or adapter list into -1 as well.
                val position = page?.homeAdapter?.arrayList?.indexOfFirst { it.title == "Categories" } ?: -1
                val rows = page?.view?.findViewById<RecyclerView>(R.id.rv_home)
                // The scroll only runs for a real position; the view holder looked up next exists
                // only once the row has been laid out.
                if (position >= 0) rows?.scrollToPosition(position)
                // The check assigns the lateinit more only when the row's more link is found, and
                // returns true just then, so more is set by the time a passing check lets the test
                // go on.
                rows?.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.text_more_list)?.also { more = it } != null
            }
            more.performClick()
            app.get().reach(R.id.categoryListFragment)
            val host = app.get().screen() as CategoryListFragment
            // Finds the Fiction row again on every call instead of keeping a view, because a
            // RecyclerView reuses its row views for other items.
            fun fiction(): View {
                val picker = host.addCategoryFragment.requireView().findViewById<RecyclerView>(R.id.rv_add_category)
                // Waits until a laid-out row shows the title Fiction, so first() on the next line
                // has a match to return.
                Member.settle { picker.rows().any { it.findViewById<TextView>(R.id.text_category_title).text == "Fiction" } }
                return picker.rows().first { it.findViewById<TextView>(R.id.text_category_title).text == "Fiction" }
            }
            // Asks the server for up to 100 favourite categories of the token's account and keeps
            // only their names, in the order the server lists them.
            fun listed() = Member.post("MobileApi/Customer/GetCustomerFavoriteCategoryList", mapOf("pageIndex" to 0, "pageSize" to 100), token)
                .getAsJsonArray("categories").map { it.asJsonObject.get("name").asString }

            fiction().performClick()
            // The list must equal exactly ["Fiction"], so a favourite left over from another tap
            // would also keep this wait from passing.
            Member.settle(seen = { listed() }) { listed() == listOf("Fiction") }
            // the favourite's page holds Fiction's products (its novels and short stories) alone
            lateinit var products: RecyclerView
            Member.settle {
                // Passes only when exactly one CategoryProductFragment exists (singleOrNull gives
                // null for two) and its list holds 5 items, the same count as the ids accepted
                // below.
                host.childFragmentManager.fragments.filterIsInstance<CategoryProductFragment>().singleOrNull()?.view
                    ?.findViewById<RecyclerView>(R.id.rv_add_category)?.takeIf { it.adapter?.itemCount == 5 }?.also { products = it } != null
            }
            Member.settle { products.childCount > 0 }
            products.getChildAt(0).performClick()
            // A product may open on either landing screen, so both destination ids are accepted.
            Member.settle { app.get().navController.currentDestination?.id in setOf(R.id.bookLandFragment2, R.id.audioLandFragment) }
            val opened = app.get().navController.currentBackStackEntry?.arguments?.getString("bookId")
            // The opened id is the failure message, so a wrong or null bookId shows in the report.
            assertTrue(opened, opened in setOf("prd-01", "prd-04", "prd-07", "prd-08", "prd-11"))

            // Back from the product returns to the category list, where the second tap on Fiction
            // takes the category out.
            app.get().onBackPressedDispatcher.onBackPressed()
            app.get().reach(R.id.categoryListFragment)
            fiction().performClick()
            Member.settle(seen = { listed() }) { listed().isEmpty() }
            // With no favourite left the pager of favourite pages must be hidden, and the next
            // assert requires that no CategoryProductFragment remains.
            Member.settle { host.requireView().findViewById<ViewPager2>(R.id.vp_favorite_categories).visibility == View.GONE }
            assertEquals(emptyList<CategoryProductFragment>(), host.childFragmentManager.fragments.filterIsInstance<CategoryProductFragment>())

            // the screen's back arrow leads home
            host.binding!!.imgButtonBack.performClick()
            app.get().reach(R.id.homeFragment)
        }
    }
}
