/*
 * Lets the user pick the app theme: an automatic switch selects the default theme, and a radio
 * group chooses dark or light. When the view is created, it sets the controls from the view
 * model's stored theme and installs the listeners. Only then does it set isChangeByUser, so this
 * setup does not trigger saves. User changes go to SettingViewModel.changeTheme with this fragment
 * as the ChangeThemeCallback. The reply shows or hides the progress indicator, and on success it
 * recreates the activity so the new theme takes effect.
 */
package com.elsavik.ui.setting.fargment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.elsavik.R
import com.elsavik.databinding.FragmentSettingThemeBinding
import com.elsavik.model.response.Response
import com.elsavik.ui.setting.callback.ChangeThemeCallback
import com.elsavik.utils.initial
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.setting.SettingViewModel

import dagger.android.support.DaggerFragment

import javax.inject.Inject

class SettingThemeFragment : DaggerFragment(), ChangeThemeCallback {
    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    /**
     * Assigned in onCreateView on the first inflation only; onViewCreated reads it, so
     * onCreateView must have run first.
     */
    lateinit var mainViewModel: SettingViewModel
    // Suppresses listener reactions while the controls are being set programmatically
    private var isChangeByUser = false
    var binding: FragmentSettingThemeBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so inflation and the view model lookup
        // happen once and later calls return the same root view.
        if (binding?.root == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_setting_theme, container, false
            )

            mainViewModel = ViewModelProviders
                .of(this, viewModelProvidersFactory).get(SettingViewModel::class.java)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()
        isChangeByUser = false

        binding?.let {
            isChangeByUser = false
            Log.d("TAG", "onViewCreated: themee: ${mainViewModel.getTheme()}")

            if (mainViewModel.getTheme() == "THEME_DEFAULT") {
                it.switchAutoTheme.isChecked = true

            } else {
                it.rgChangeTheme.check(
                    if (mainViewModel.getTheme() == "THEME_DARK") {
                        it.rbThemeDark.id
                    } else if (mainViewModel.getTheme() == "THEME_LIGHT") {
                        it.rbThemeLight.id
                    } else {
                        0
                    }
                )
            }

            // Turning the switch on clears the radio selection and saves the default theme.
            // Turning it off only checks a radio button; because the switch is already unchecked,
            // the radio group listener then saves that choice whenever the checked id changes. For
            // example, a stored THEME_DEFAULT checks light, which saves THEME_LIGHT.
            it.switchAutoTheme.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChangeByUser) {
                    if (isChecked) {
                        it.rgChangeTheme.check(0)
                        mainViewModel.changeTheme("THEME_DEFAULT", this)
                    } else {
                        it.rgChangeTheme.check(
                            if (mainViewModel.getTheme() == "THEME_DARK") {
                                it.rbThemeDark.id
                            } else if (mainViewModel.getTheme() == "THEME_LIGHT") {
                                it.rbThemeLight.id
                            } else {
                                it.rbThemeLight.id
                            }
                        )
                    }
                }
            }

            // Ignored during setup and while the switch is on, which also covers the check made
            // when the switch is turned on. Any checked id other than the dark button is saved as
            // light.
            it.rgChangeTheme.setOnCheckedChangeListener { group, checkedId ->
                if (isChangeByUser && !it.switchAutoTheme.isChecked) {
                    this.binding?.progressLoading?.let { it.visibility = View.VISIBLE }

                    mainViewModel.changeTheme(
                        if (checkedId == it.rbThemeDark.id) {
                            "THEME_DARK"
                        } else {
                            "THEME_LIGHT"
                        }, this
                    )
                }
            }
        }

        isChangeByUser = true
    }

    /**
     * A null response or any other status leaves the screen unchanged.
     */
    override fun changeTheme(theme: Response<String>?) {
        if (theme?.status == Response.Status.SUCCESS) {
            binding?.progressLoading?.let { it.visibility = View.INVISIBLE }
            requireActivity().recreate()
        } else if (theme?.status == Response.Status.ERROR) {
            Toast.makeText(requireContext(), "Language not change", Toast.LENGTH_SHORT).show()
            binding?.progressLoading?.let { it.visibility = View.INVISIBLE }
        } else if (theme?.status == Response.Status.LOADING) {
            binding?.progressLoading?.let { it.visibility = View.VISIBLE }
        }
    }
}
