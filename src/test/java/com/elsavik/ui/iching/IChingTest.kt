/*
 * Checks the I Ching reading screen. The first test taps the home page's button and checks that
 * the reading shown matches the text the server returns for the same code, including again once
 * the network is gone. The second test checks that the view model's mapping from six coin throws
 * covers each hexagram number from 1 to 64. openReading navigates straight to IChingFragment with
 * a code and waits for it, and reading() reads the description text view that both comparisons
 * use.
 */
package com.elsavik.ui.iching

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.ui.home.fragment.HomeFragment
import com.elsavik.ui.home.fragment.HomeFragmentDirections
import com.elsavik.ui.home.fragment.HomePageFragment
import com.elsavik.ui.library.Member
import com.elsavik.ui.library.Member.destination
import com.elsavik.ui.library.Member.reach
import com.elsavik.ui.library.Member.screen
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.viewmodel.iching.IChingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IChingTest {

    private fun MainActivity.openReading(code: Int): IChingFragment {
        // The action starts from the home destination, so the activity must be on homeFragment
        // when this is called, or navigate throws.
        navController.navigate(HomeFragmentDirections.actionHomeFragmentToIChingFragment(code))
        Member.settle { destination() == R.id.IChingFragment }
        return screen() as IChingFragment
    }

    private fun IChingFragment.reading() = requireView().findViewById<TextView>(R.id.text_i_ching_description).text.toString()

    /** The home page's toss opens the reading of its hexagram with the server's text; offline it comes from the store. */
    @Test
    fun aTossOpensItsReadingFromTheServerAndLaterFromTheStoreWhenOffline() {
        Member.start(null).use { app ->
            Member.settle { app.get().findViewById<View>(R.id.button_i_ching) != null }
            // on the "All" page the list's end scrolls clear of the button floating over it
            val page = (app.get().screen() as HomeFragment).childFragmentManager.fragments.filterIsInstance<HomePageFragment>()
                .last { it.arguments?.getString("type") == "" && it.view?.isAttachedToWindow == true }
            val rows = page.requireView().findViewById<RecyclerView>(R.id.rv_home)
            // The list is scrolled to its end only after these four rows have arrived, so later
            // rows cannot lengthen it after the check.
            Member.settle { page.homeAdapter.arrayList.orEmpty().map { it.title }.containsAll(listOf("Categories", "Authors", "New releases", "Award winners")) }
            // Three steps reach the true end: scroll until the last item has a view holder, scroll
            // by a whole list height more, then wait until the list cannot scroll further down.
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            Member.settle { rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1) != null }
            rows.scrollBy(0, rows.height)
            Member.settle { !rows.canScrollVertically(1) }
            val end = rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1)!!.itemView
            val button = page.requireView().findViewById<View>(R.id.button_i_ching)
            // Compares the last row's bottom with the button's top, each measured from its own
            // parent.
            assertTrue("list ends at ${end.bottom}, button starts at ${button.top}", end.bottom <= button.top)
            app.get().findViewById<View>(R.id.button_i_ching).performClick()
            app.get().reach(R.id.IChingFragment)
            // The code is read from the back-stack entry's arguments, so the test checks whatever
            // the toss produced.
            val code = app.get().navController.currentBackStackEntry!!.arguments!!.getInt("i_ching_code")
            // The expected text is asked of the server directly with that code, and the screen's
            // description must equal it.
            val text = Member.post("MobileApi/Iching/GetIchingResult", mapOf("ichingCode" to code))
                .getAsJsonObject("iching").get("description").asString
            val first = app.get().screen() as IChingFragment
            Member.settle(seen = { first.reading() }) { first.reading() == text }
            first.requireView().findViewById<View>(R.id.btnBack).performClick()
            Member.settle(seen = { app.get().navController.currentDestination }) { app.get().destination() == R.id.homeFragment }

            val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network, the second opening of the same code must still show the same
            // text.
            shadowOf(cm).setActiveNetworkInfo(null)
            // Opened through navigation instead of the button, so the same code is read again.
            val again = app.get().openReading(code)
            Member.settle { again.reading() == text }
        }
    }

    /** Six throws of three coins, the first throw the top line: every one of the 64 hexagrams can come out. */
    @Test
    fun everyHexagramCanComeOutOfTheThrows() {
        Member.start(null).use { app ->
            val vm = app.get().openReading(1).iChingViewModel
            // In these throws one HEAD with two TAILs counts as a yang line and three TAILs as a
            // yin line.
            val yang = Triple(IChingViewModel.HEAD, IChingViewModel.TAIL, IChingViewModel.TAIL)
            val yin = Triple(IChingViewModel.TAIL, IChingViewModel.TAIL, IChingViewModel.TAIL)
            // Each value of bits picks a line for every throw: when bit i is set, throw i is yang;
            // bits 1, for example, gives yang and then five yin. Since 64 patterns must yield the
            // set 1..64, no two patterns share a number.
            val all = (0 until 64).map { bits -> vm.mapTable(ArrayList((0 until 6).map { if (bits shr it and 1 == 1) yang else yin })) }
            assertEquals((1..64).toSet(), all.toSet())
            // thunder below (its bottom line the last throw), earth above: 24, The Return
            assertEquals(24, vm.mapTable(arrayListOf(yin, yin, yin, yin, yin, yang)))
            // lineStatus is also checked on plain numbers, apart from the HEAD and TAIL constants:
            // (3, 3, 3) must read yang and (3, 3, 2) yin.
            assertEquals(IChingViewModel.Line.YANG, vm.lineStatus(Triple(3, 3, 3)))
            assertEquals(IChingViewModel.Line.YIN, vm.lineStatus(Triple(3, 3, 2)))
        }
    }
}
