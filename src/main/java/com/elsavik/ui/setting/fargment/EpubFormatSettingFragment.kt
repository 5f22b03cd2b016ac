/*
 * Shows reader display settings for EPUB content (background appearance, font family, brightness
 * and font size) and reports the user's changes through a ChangeSettingCallBack. newInstance packs
 * the callback and the starting Setting into the arguments Bundle, and onViewCreated unpacks them.
 * Each setup method then registers its listener and only afterwards applies the starting value.
 * Applying a value can fire the listener just registered, so defaultFlag stays raised through the
 * whole setup sequence and only later user edits reach the callback.
 */
package com.elsavik.ui.setting.fargment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.elsavik.R
import com.elsavik.databinding.FragmentEpubFormatSettingBinding
import com.elsavik.ui.setting.callback.ChangeSettingCallBack
import com.elsavik.ui.setting.model.Setting

class EpubFormatSettingFragment : Fragment() {

    var binding: FragmentEpubFormatSettingBinding? = null
    private var changeSettingCallBack :ChangeSettingCallBack? = null
    var defaultSettings: Setting? = null
    // Suppresses callbacks while the initial values are applied to the controls
    var defaultFlag = true

    companion object {

        /**
         * Both values go in as Parcelables, so the callback must itself be Parcelable; a null
         * callback is allowed, and then changes are simply not reported.
         */
        fun newInstance(
            changeSettingCallBack: ChangeSettingCallBack? = null, defaultSettings: Setting
        ) = EpubFormatSettingFragment().apply {
            arguments = Bundle().apply {
                putParcelable("changeSettingCallBack", changeSettingCallBack)
                putParcelable("defaultSettings", defaultSettings)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_epub_format_setting, container, false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If either key is absent the field stays null, and the setup methods fall back to slider
        // defaults or leave radio groups unchecked.
        changeSettingCallBack = arguments?.getParcelable("changeSettingCallBack")
        defaultSettings = arguments?.getParcelable("defaultSettings")
        // Raised again because onViewCreated runs for every recreated view; it is lowered only
        // after all four setup calls, so none of their initial assignments is forwarded.
        defaultFlag = true
        appearanceSetting()
        fontFamilySetting()
        brightnessSetting()
        changeFontSetting()
        defaultFlag = false
    }

    private fun changeFontSetting() {
        binding?.sliderFontSize?.addOnChangeListener { _, value, _ ->
            if (defaultFlag.not()) {
                // The value is truncated by integer division before reporting, e.g. 25.0 becomes
                // 25 and then 2.
                changeSettingCallBack?.changeFontSize(value.toInt() / 10)
            }
        }
        // The stored fontSize is applied unscaled; with no Setting or no fontSize the slider
        // starts at 20.
        binding?.sliderFontSize?.value = defaultSettings?.fontSize?.toFloat() ?: 20f
    }

    private fun brightnessSetting() {
        binding?.sliderBrightness?.addOnChangeListener { _, value, _ ->
            if (defaultFlag.not()) {
                changeSettingCallBack?.changeBrightness(value)
            }
        }
        binding?.sliderBrightness?.value = defaultSettings?.brightness ?: 50f
    }

    private fun fontFamilySetting() {
        binding?.rgFontFamily?.setOnCheckedChangeListener { _, checkedId ->
            if (defaultFlag.not()) {
                changeSettingCallBack?.changeFontFamily(
                    when (checkedId) {
                        R.id.rb_font2 -> 2
                        R.id.rb_font1 -> 1
                        else -> 0
                    }
                )
            }
        }
        // Only 0, 1 and 2 check a button; null or any other value leaves the group in its
        // layout-defined state.
        when (defaultSettings?.fontFamily) {
            0 -> {
                binding?.rbFont0?.isChecked = true
            }

            1 -> {
                binding?.rbFont1?.isChecked = true
            }

            2 -> {
                binding?.rbFont2?.isChecked = true
            }

            else -> {}
        }
    }

    private fun appearanceSetting() {
        binding?.rgBackColor?.setOnCheckedChangeListener { _, checkedId ->
            if (defaultFlag.not()) {
                changeSettingCallBack?.changeAppearance(
                    when (checkedId) {
                        // Every id other than these two, such as the white button's, maps to 0.
                        R.id.rb_egg_shel -> 1
                        R.id.rb_night_owl -> 2
                        else -> 0
                    }
                )
            }
        }
        when (defaultSettings?.appearance) {
            0 -> {
                binding?.rbWhite?.isChecked = true
            }

            1 -> {
                binding?.rbEggShel?.isChecked = true
            }

            2 -> {
                binding?.rbNightOwl?.isChecked = true
            }
        }
    }
}
