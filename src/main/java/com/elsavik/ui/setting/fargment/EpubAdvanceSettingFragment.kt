/*
 * Shows the saved EPUB advanced reading settings and reports the user's changes to a callback.
 * Both the callback and the saved setting come from the arguments bundle built by newInstance and
 * are read in onViewCreated. Saved values are applied to the switch and alignment radio buttons
 * first, and the listeners are attached after that. The publisher-default switch sends a boolean
 * and the radio group sends an EpubAlignment. Eight plus and minus buttons share onClick, which
 * sends true for increase and false for decrease.
 */
package com.elsavik.ui.setting.fargment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.elsavik.R
import com.elsavik.databinding.FragmentEpubFormatAdvanceSettingBinding
import com.elsavik.model.AdvanceSetting
import com.elsavik.model.EpubAlignment
import com.elsavik.ui.setting.callback.ChangeAdvanceSettingCallback

class EpubAdvanceSettingFragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * Either argument may be null. The bundle keys must match the ones read back in
         * onViewCreated, or the fragment gets null for that value.
         */
        fun newInstance(
            changeAdvanceSettingCallback: ChangeAdvanceSettingCallback?,
            defaultSetting: AdvanceSetting?
        ):
                EpubAdvanceSettingFragment {
            val args = Bundle().apply {
                putParcelable("changeAdvanceSettingCallback", changeAdvanceSettingCallback)
                putParcelable("defaultSetting", defaultSetting)
            }
            return EpubAdvanceSettingFragment().apply {
                arguments = args


            }
        }
    }

    /**
     * Set in onCreateView and reached only through safe calls, so any code that runs before
     * inflation does nothing.
     */
    var binding: FragmentEpubFormatAdvanceSettingBinding? = null

    var changeAdvanceSettingCallback: ChangeAdvanceSettingCallback? = null
    var defaultSetting: AdvanceSetting? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_epub_format_advance_setting,
            container,
            false
        );

        return binding?.root;
    }

    // False while the saved setting is applied to the controls, so the listeners don't report it back
    private var isUserChange: Boolean = false

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the callback is null, every later forwarding call is skipped and user changes go
        // nowhere.
        changeAdvanceSettingCallback = arguments?.getParcelable("changeAdvanceSettingCallback")
        defaultSetting = arguments?.getParcelable("defaultSetting")


        binding?.let {

            // With a null defaultSetting, the switch is left off and the right alignment button is
            // checked.
            isUserChange = false
            it.switchSubscriptionType.isChecked =
                defaultSetting?.isPublisherDefault ?: false
            // The center button stands for justify here and in the listener below. A left saved
            // alignment checks the left button, and any other one checks the right button.
            if (defaultSetting?.epubAlignment == EpubAlignment.ALIGNMENT_JUSTIFY) {
                it.rbAlignmentCenter.isChecked = true
            } else if (defaultSetting?.epubAlignment == EpubAlignment.ALIGNMENT_LEFT) {
                it.rbAlignmentLeft.isChecked = true
            } else {
                it.rbAlignmentRight.isChecked = true
            }
            isUserChange = true
        }

        // Forwards the new checked state only after isUserChange has been set back to true.
        binding?.switchSubscriptionType?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isUserChange) {
                changeAdvanceSettingCallback?.publisherDefault(isChecked)
            }
        }
        // Tapping the center button sends ALIGNMENT_JUSTIFY. Any id other than left or center
        // sends ALIGNMENT_RIGHT, including the -1 a RadioGroup reports when its check is cleared.
        binding?.rgJustify?.setOnCheckedChangeListener { group, checkedId ->
            if (isUserChange) {
                changeAdvanceSettingCallback?.formatAlignment(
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
        // All eight buttons share this fragment as their listener, so onClick tells them apart by
        // view id.
        binding?.imgButtonIncWordSpace?.setOnClickListener(this)
        binding?.imgButtonIncLetterSpace?.setOnClickListener(this)
        binding?.imgButtonIncLineSpace?.setOnClickListener(this)
        binding?.imgButtonIncPageMargin?.setOnClickListener(this)
        binding?.imgButtonDecWordSpace?.setOnClickListener(this)
        binding?.imgButtonDecLetterSpace?.setOnClickListener(this)
        binding?.imgButtonDecLineSpace?.setOnClickListener(this)
        binding?.imgButtonDecPageMargin?.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        val id = view?.id
        // Each id is tested in turn until one matches. For example, the decrease line-space button
        // matches none of the increase branches and reaches lineSpace(false). An id that matches
        // no branch sends nothing.
        if (id == binding?.imgButtonIncWordSpace?.id) {
            changeAdvanceSettingCallback?.wordSpace(true)
        } else if (id == binding?.imgButtonIncLetterSpace?.id) {
            changeAdvanceSettingCallback?.letterSpace(true)
        } else if (id == binding?.imgButtonIncLineSpace?.id) {
            changeAdvanceSettingCallback?.lineSpace(true)
        } else if (id == binding?.imgButtonIncPageMargin?.id) {
            changeAdvanceSettingCallback?.pageMargin(true)
        } else if (id == binding?.imgButtonDecWordSpace?.id) {
            changeAdvanceSettingCallback?.wordSpace(false)
        } else if (id == binding?.imgButtonDecLetterSpace?.id) {
            changeAdvanceSettingCallback?.letterSpace(false)
        } else if (id == binding?.imgButtonDecLineSpace?.id) {
            changeAdvanceSettingCallback?.lineSpace(false)
        } else if (id == binding?.imgButtonDecPageMargin?.id) {
            changeAdvanceSettingCallback?.pageMargin(false)
        }

    }
}
