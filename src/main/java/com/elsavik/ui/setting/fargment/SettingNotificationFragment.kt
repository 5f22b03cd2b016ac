/*
 * Shows the notification settings screen and holds a SettingViewModel. The binding and view model
 * are created only on the first onCreateView and reused when the view is recreated. onViewCreated
 * runs the shared initial() setup and then sets isChangeByUser to true.
 */
package com.elsavik.ui.setting.fargment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.elsavik.R
import com.elsavik.databinding.FragmentSettingNotificationBinding
import com.elsavik.utils.initial
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.setting.SettingViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SettingNotificationFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    lateinit var mainViewModel: SettingViewModel
    var binding: FragmentSettingNotificationBinding? = null

    /**
     * Marks whether a selection change comes from the user; it is true once onViewCreated
     * finishes.
     */
    private var isChangeByUser: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A retained binding is returned as is, so the layout and view model are not rebuilt.
        if (binding?.root == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_setting_notification,
                container,
                false
            )
            mainViewModel = ViewModelProviders.of(this, viewModelProvidersFactory)
                .get(SettingViewModel::class.java)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()

        isChangeByUser = false
        if (binding != null) {
            isChangeByUser = false
        }
        // From here on, changes are treated as made by the user.
        isChangeByUser = true
    }
}
