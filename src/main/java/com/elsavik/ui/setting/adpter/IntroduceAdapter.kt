/*
 * Feeds a three-page introduction pager in which each page is an IntroduceFragment built from a
 * title, a subtitle and a drawable.
 */
package com.elsavik.ui.setting.adpter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elsavik.R
import com.elsavik.ui.setting.fargment.IntroduceFragment

class IntroduceAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        // Positions 1 and 2 have their own pages. Position 0, and any other value, falls to the
        // else branch, so the knowledge_bro page comes first.
        return when (position) {
            1 -> IntroduceFragment.newInstance(
                "بخوان",
                "در میان هزاران کتاب الکترونیکی",
                R.drawable.ic_read_bro
            )
            2 -> IntroduceFragment.newInstance(
                "بشنو",
                "در میان هزاران کتاب صوتی",
                R.drawable.ic_music_bro
            )
            else -> IntroduceFragment.newInstance(
                "جستجو کن",
                "در کتابخانه‌ی بزرگ لیبرا",
                R.drawable.knowledge_bro
            )
        }
    }

}
