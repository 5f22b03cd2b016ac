/*
 * Lets the user switch the app language between Farsi and English with a radio group. The view is
 * inflated once, and the view model is fetched at that point. After setup, a user tap shows
 * progress and asks SettingViewModel to change the language, passing this fragment as the
 * callback. changeLanguage then reacts to the result: success recreates the activity, an error
 * shows a dialog and reverts the radio selection, and loading shows the spinner. A flag keeps
 * selections made by code from starting new requests.
 */
package com.elsavik.ui.setting.fargment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.elsavik.R
import com.elsavik.databinding.FragmentSettingBinding
import com.elsavik.model.response.Response
import com.elsavik.network.StringResult
import com.elsavik.ui.setting.callback.ChangeLanguageCallback
import com.elsavik.utils.initial
import com.elsavik.utils.showErrorDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.setting.SettingViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SettingLanguageFragment : DaggerFragment(), ChangeLanguageCallback {

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    lateinit var mainViewModel: SettingViewModel
    var binding: FragmentSettingBinding? = null

    /**
     * Stays false while code sets the radio selection and true otherwise, so only user taps send a
     * language request.
     */
    private var isChangeByUser: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding survives view recreation, so inflation and the view model lookup happen only
        // the first time.
        if (binding?.root == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false)
            mainViewModel = ViewModelProviders.of(this, viewModelProvidersFactory).get(SettingViewModel::class.java)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()

        isChangeByUser = false
        binding?.apply {
            isChangeByUser = false
            // Any stored value other than "fa" selects English.
            rgLanguage.check(
                if (mainViewModel.getSelectedLanguage() == "fa") {
                    rbFarsi.id
                } else {
                    rbEnglish.id
                }
            )
            rgLanguage.setOnCheckedChangeListener { _, id ->

                if (isChangeByUser) {
                    binding?.progressLoading?.visibility = View.VISIBLE
                    // The Farsi button maps to "fa", and any other checked id maps to "en".
                    mainViewModel.changeLanguage(if (id == rbFarsi.id) "fa" else "en", this@SettingLanguageFragment)
                }
            }
        }
        isChangeByUser = true
    }

    override fun changeLanguage(lang: Response<StringResult>?) {
        // A null response matches no branch and changes nothing.
        when {
            lang?.status == Response.Status.SUCCESS -> {
                binding?.progressLoading?.visibility = View.INVISIBLE
                // Recreating the activity rebuilds its views after the language change succeeds.
                requireActivity().recreate()
            }

            lang?.status == Response.Status.ERROR -> {
                requireActivity().showErrorDialog(lang?.error)
                binding?.progressLoading?.visibility = View.INVISIBLE
                binding?.apply {
                    // Clearing the flag while reverting keeps the listener from firing a second
                    // change request for the old language.
                    isChangeByUser = false
                    rgLanguage.check(if (mainViewModel.getSelectedLanguage() == "fa") rbFarsi.id else rbEnglish.id)
                    isChangeByUser = true
                }
            }

            lang?.status == Response.Status.LOADING -> {
                binding?.progressLoading?.visibility = View.VISIBLE
            }

        }
    }
}
