/*
 * Supplies a two-page pager for reader settings. Page 0 is the format settings fragment, built
 * from the formatting callback and the current Setting. The other page is the advance settings
 * fragment, built from its own callback and AdvanceSetting.
 */
package com.elsavik.ui.setting.adpter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elsavik.model.AdvanceSetting
import com.elsavik.ui.setting.callback.ChangeAdvanceSettingCallback
import com.elsavik.ui.setting.callback.ChangeSettingCallBack
import com.elsavik.ui.setting.fargment.EpubAdvanceSettingFragment
import com.elsavik.ui.setting.fargment.EpubFormatSettingFragment
import com.elsavik.ui.setting.model.Setting

class EpubSettingPagerAdapter(
    fragment: Fragment,
    private var changeSettingCallBack: ChangeSettingCallBack? = null,
    var defaultSettings: Setting,
    private var changeAdvanceSettingCallback: ChangeAdvanceSettingCallback,
    private var advanceSetting: AdvanceSetting
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Only position 0 gives the format page; every other position, including any past the two
        // counted, builds the advance page.
        return if (position == 0) {
            // changeSettingCallBack may be null and is passed on to the fragment as it is.
            EpubFormatSettingFragment.newInstance(changeSettingCallBack, defaultSettings)
        } else {
            EpubAdvanceSettingFragment.newInstance(
                changeAdvanceSettingCallback,
                advanceSetting
            )
        }
    }

}
