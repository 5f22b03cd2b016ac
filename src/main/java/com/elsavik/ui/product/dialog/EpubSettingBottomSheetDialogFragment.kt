/*
 * Builds a bottom sheet that shows the reader's current display settings and reports each change
 * the user makes through two callback interfaces. onViewCreated runs one setup method per group of
 * controls. Each method fills its controls from defaultSettings or advanceSetting and attaches
 * listeners. Appearance, font family, brightness and font size go to changeSettingCallBack. Line
 * spacing, alignment, publisher default and scroll mode go to changeAdvanceSettingCallback. The
 * font-size and line-spacing buttons also write the new value back into the settings object the
 * caller passed in. Starting values are applied while defaultFlag is true, which keeps most
 * listeners from reporting them as user changes.
 */
package com.elsavik.ui.product.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.google.android.material.slider.Slider
import com.elsavik.R
import com.elsavik.model.AdvanceSetting
import com.elsavik.model.EpubAlignment
import com.elsavik.ui.product.fragment.audio.RoundBottomSheetDialogFragment
import com.elsavik.ui.setting.callback.ChangeAdvanceSettingCallback
import com.elsavik.ui.setting.callback.ChangeSettingCallBack
import com.elsavik.ui.setting.model.Setting

/**
 * All four constructor values are optional. When one is null, its controls fall back to default
 * values and its callbacks are skipped.
 */
class EpubSettingBottomSheetDialogFragment(
    var changeSettingCallBack: ChangeSettingCallBack? = null,
    var defaultSettings: Setting? = null,
    var changeAdvanceSettingCallback: ChangeAdvanceSettingCallback? = null,
    var advanceSetting: AdvanceSetting? = null
) : RoundBottomSheetDialogFragment() {
    // Suppresses callbacks while the initial values are applied to the controls
    var defaultFlag = true
    private val TAG = "SettingfontDebug"
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.bottom_sheet_fragment_epub_setting, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every setup method runs before defaultFlag is cleared, so the values set on the controls
        // here do not reach the brightness, font family or appearance callbacks. Clearing the flag
        // earlier would send the stored settings back as changes.
        appearanceSetting()
        fontFamilySetting()
        brightnessSetting()
        changeFontSetting()
        publisherSetting()
        scrollSetting()
        textAlignSetting()
        lineSpaceSetting()
        defaultFlag = false

        // Closing only dismisses the sheet, because each change was already sent when it was made.
        this.view?.findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Keeps line spacing in whole steps from 1 to 4: decrease works only above 1, and increase
     * works only below 4. The callback is told the direction first, then advanceSetting moves one
     * step and the label is refreshed. The label truncates with toInt, so a stored 2.5 shows as 2.
     */
    private fun lineSpaceSetting() {
        view?.findViewById<TextView>(R.id.text_font_line)?.text =
            advanceSetting?.lineSpaceSize?.toInt().toString()
        view?.findViewById<ImageButton>(R.id.img_button_font_line_decrease)
            ?.setOnClickListener {
                // When advanceSetting is null, the comparison uses 1, so pressing decrease does
                // nothing.
                if ((advanceSetting?.lineSpaceSize ?: 1f) > 1f) {
                    changeAdvanceSettingCallback?.lineSpace(false)
                    if (advanceSetting != null) {
                        advanceSetting?.lineSpaceSize =
                            (advanceSetting?.lineSpaceSize ?: 1f) - 1f
                    }
                    view?.findViewById<TextView>(R.id.text_font_line)?.text =
                        advanceSetting?.lineSpaceSize?.toInt().toString()
                }

            }

        view?.findViewById<ImageButton>(R.id.img_button_font_line_increase)
            ?.setOnClickListener {
                // For example, 3 passes the check and becomes 4, and the next press is ignored.
                if ((advanceSetting?.lineSpaceSize ?: 1f) < 4f) {
                    changeAdvanceSettingCallback?.lineSpace(true)
                    if (advanceSetting != null) {
                        advanceSetting?.lineSpaceSize =
                            (advanceSetting?.lineSpaceSize ?: 1f) + 1f
                    }
                    view?.findViewById<TextView>(R.id.text_font_line)?.text =
                        advanceSetting?.lineSpaceSize?.toInt().toString()
                }

            }


    }

    private fun textAlignSetting() {
        // ALIGNMENT_JUSTIFY is shown on rb_alignment_center, which the listener maps back to
        // JUSTIFY. ALIGNMENT_LEFT checks rb_alignment_left. Every other value, null included,
        // checks rb_alignment_right.
        when (advanceSetting?.epubAlignment) {
            EpubAlignment.ALIGNMENT_LEFT -> {
                // The !! requires each alignment button to exist in the inflated layout; a missing
                // id throws a NullPointerException.
                view?.findViewById<RadioButton>(R.id.rb_alignment_left)!!.isChecked = true
            }
            EpubAlignment.ALIGNMENT_JUSTIFY -> {
                view?.findViewById<RadioButton>(R.id.rb_alignment_center)!!.isChecked =
                    true
            }
            else -> {
                view?.findViewById<RadioButton>(R.id.rb_alignment_right)!!.isChecked = true
            }
        }

        // The listener is attached after the starting button is checked, so that check never calls
        // formatAlignment and no defaultFlag test is needed here.
        view?.findViewById<RadioGroup>(R.id.rg_justify)
            ?.setOnCheckedChangeListener { group, checkedId ->
                changeAdvanceSettingCallback?.let {
                    it.formatAlignment(
                        when (checkedId) {
                            R.id.rb_alignment_left -> {
                                EpubAlignment.ALIGNMENT_LEFT
                            }
                            R.id.rb_alignment_center -> {
                                EpubAlignment.ALIGNMENT_JUSTIFY
                            }
                            else -> {
                                EpubAlignment.ALIGNMENT_RIGHT
                            }
                        }
                    )
                }

            }
    }

    /**
     * The publisher and scroll switches test isPressed instead of defaultFlag. The setter call
     * here, and any change not made by touch, is therefore not reported.
     */
    private fun publisherSetting() {
        view?.findViewById<SwitchCompat>(R.id.switch_subscription_type)!!.isChecked =
            advanceSetting?.isPublisherDefault ?: false
        view?.findViewById<SwitchCompat>(R.id.switch_subscription_type)
            ?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    changeAdvanceSettingCallback?.publisherDefault(isChecked)
                }
            }
    }

    private fun scrollSetting() {
        // As with the publisher switch, a null advanceSetting shows the switch off.
        view?.findViewById<SwitchCompat>(R.id.switch_scroll_mode)!!.isChecked =
            advanceSetting?.isScrollMode ?: false
        view?.findViewById<SwitchCompat>(R.id.switch_scroll_mode)
            ?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    changeAdvanceSettingCallback?.scrollMode(isChecked)
                }

            }
    }


    /**
     * Font size runs from 1 to 9, and 1 is used when defaultSettings is null. Unlike line spacing,
     * the new size is stored in defaultSettings before changeFontSize is called, so the callback
     * and the label both read the updated value. For example, 4 becomes 5 on increase, and at 9
     * further presses are ignored.
     */
    private fun changeFontSetting() {
        view?.findViewById<TextView>(R.id.text_font_size)?.text =
            (defaultSettings?.fontSize ?: 1).toString()
        view?.findViewById<ImageButton>(R.id.img_button_font_increase)
            ?.setOnClickListener {
                if ((defaultSettings?.fontSize ?: 1) < 9) {
                    defaultSettings?.fontSize = ((defaultSettings?.fontSize ?: 1) + 1)
                    changeSettingCallBack?.changeFontSize(defaultSettings?.fontSize ?: 1)
                    view?.findViewById<TextView>(R.id.text_font_size)?.text =
                        (defaultSettings?.fontSize ?: 1).toString()
                }

            }

        view?.findViewById<ImageButton>(R.id.img_button_font_decrease)
            ?.setOnClickListener {
                if ((defaultSettings?.fontSize ?: 1) > 1) {
                    defaultSettings?.fontSize = ((defaultSettings?.fontSize ?: 1) - 1)
                    changeSettingCallBack?.changeFontSize(defaultSettings?.fontSize ?: 1)
                    view?.findViewById<TextView>(R.id.text_font_size)?.text =
                        (defaultSettings?.fontSize ?: 1).toString()
                }

            }
    }


    private fun brightnessSetting() {
        view?.findViewById<Slider>(R.id.sliderBrightness)
            ?.addOnChangeListener { slider, value, fromUser ->
                if (!defaultFlag) {
                    changeSettingCallBack?.changeBrightness(value)

                }
            }
        // The listener is added before this value is set, so this assignment fires it. defaultFlag
        // is still true at this point, which keeps the starting value from reaching
        // changeBrightness. 50 is used when defaultSettings is null.
        view?.findViewById<Slider>(R.id.sliderBrightness)?.value =
            defaultSettings?.brightness ?: 50f
    }

    private fun fontFamilySetting() {
        view?.findViewById<RadioGroup>(R.id.rg_font_family)
            ?.setOnCheckedChangeListener { group, checkedId ->
                if (!defaultFlag) {
                    changeSettingCallBack?.changeFontFamily(
                        when (checkedId) {
                            R.id.rb_font_1 -> {
                                1
                            }
                            R.id.rb_font_2 -> {
                                2
                            }
                            else -> {
                                0
                            }
                        }
                    )

                }
            }
        // Only the codes 0, 1 and 2 check a button. Any other value, or a null defaultSettings,
        // leaves the group as the layout defines it.
        when (defaultSettings?.fontFamily) {
            0 -> {
                view?.findViewById<RadioButton>(R.id.rb_font_0)?.isChecked = true
            }
            1 -> {
                view?.findViewById<RadioButton>(R.id.rb_font_1)?.isChecked = true
            }
            2 -> {
                view?.findViewById<RadioButton>(R.id.rb_font_2)?.isChecked = true
            }

        }

    }


    /**
     * Uses the same scheme as fontFamilySetting, here for the background: rb_egg_shel reports 1,
     * rb_night_owl reports 2, and any other id, rb_white included, reports 0.
     */
    private fun appearanceSetting() {
        view?.findViewById<RadioGroup>(R.id.rg_back_color)
            ?.setOnCheckedChangeListener { group, checkedId ->
                if (!defaultFlag) {
                    changeSettingCallBack?.changeAppearance(
                        when (checkedId) {
                            R.id.rb_egg_shel -> {
                                1
                            }
                            R.id.rb_night_owl -> {
                                2
                            }
                            else -> {
                                0
                            }
                        }
                    )
                }

            }

        // Checking a button here fires the listener above, which defaultFlag silences during
        // setup.
        when (defaultSettings?.appearance) {
            0 -> {
                view?.findViewById<RadioButton>(R.id.rb_white)?.isChecked = true
            }
            1 -> {
                view?.findViewById<RadioButton>(R.id.rb_egg_shel)?.isChecked = true
            }
            2 -> {
                view?.findViewById<RadioButton>(R.id.rb_night_owl)?.isChecked = true
            }

        }

    }

}
