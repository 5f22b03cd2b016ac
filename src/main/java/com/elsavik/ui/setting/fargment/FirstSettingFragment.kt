/*
 * Runs the first-launch introduction screen. onCreateView builds SettingViewModel from the
 * injected factory and applies the stored language through MainViewModel. If the app was opened
 * before, it navigates to home at once, passing the launch intent's data URI on to home unless it
 * is a fragment link. Otherwise onViewCreated shows a horizontal pager of introduction pages with
 * dot indicators and wires the register, login and skip controls. Each of these controls calls
 * setFirstOpen, so on later launches this screen forwards straight to home.
 */
package com.elsavik.ui.setting.fargment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.databinding.FragmentFirstSettingBinding
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.setting.adpter.IntroduceAdapter
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.setting.SettingViewModel

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import xyz.sangcomz.indicatordecorator.IndicatorItemDecoration
import xyz.sangcomz.indicatordecorator.shape.CircleIndicator

class FirstSettingFragment : DaggerFragment() {

    /**
     * Not injected like the fields below: it is assigned in onCreateView, so reading it earlier
     * throws.
     */
    lateinit var settingViewModel: SettingViewModel
    @Inject
    lateinit var mainViewModel: MainViewModel
    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    var binding: FragmentFirstSettingBinding? = null
    var userHandelTheme = false
    var userHandelLanguage = false
    private var introduceAdapter: IntroduceAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The ViewModel is keyed to this fragment's own ViewModelStore, so it lives only as long
        // as this fragment, not the activity.
        settingViewModel = ViewModelProvider(
            this.viewModelStore,
            viewModelProvidersFactory
        ).get(SettingViewModel::class.java)
        mainViewModel.changeLanguage(settingViewModel.getSelectedLanguage())
        // Returning users go straight to home; a deep link that is not a fragment link is handed on
        if (!settingViewModel.isFirstOpen()) {
            // The navigate calls below use actions that belong to this destination, and Navigation
            // throws if the current destination is different. The same check guards each click
            // handler.
            if (findNavController().currentDestination?.id == R.id.firstSettingFragment) {
                if(requireActivity().intent.data == null){
                    findNavController().navigate(
                        FirstSettingFragmentDirections.actionFirstSettingFragmentToHomeFragment()
                    )
                }else {
                    // The null case already went to the branch above, so the empty-string default
                    // does not come into play here.
                    val data = requireActivity().intent.data?.toString() ?: ""
                    if (data.contains("libra://com.libra.app/fragment")) {
                        findNavController().navigate(
                            FirstSettingFragmentDirections.actionFirstSettingFragmentToHomeFragment()
                        )
                    } else {
                        // Any other URI string is passed as an argument to the home destination.
                        findNavController().navigate(
                            FirstSettingFragmentDirections.actionFirstSettingFragmentToHomeFragment(data)
                        )
                    }
                }
            }
        }
        // The layout is still inflated and returned even after a navigate call above.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_first_setting, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userHandelTheme = false
        if (settingViewModel.getTheme() == "THEME_DEFAULT") {

        } else {

        }
        // Only a pager without an adapter gets the adapter and indicator decoration, so the
        // decoration is not added twice to the same view.
        if(binding?.vpIntroduce?.adapter == null){
            introduceAdapter = IntroduceAdapter(this)
            binding?.vpIntroduce?.adapter = introduceAdapter
            binding?.vpIntroduce?.apply {
                this.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // This lets the pager's state, such as the current page, be saved with the view
                // hierarchy.
                this.isSaveEnabled = true
            }
            binding?.vpIntroduce?.let {
                val decoration = IndicatorItemDecoration()
                decoration.apply {
                    setIndicatorShape(CircleIndicator().apply {
                        setColorActive(
                            ContextCompat.getColor(requireActivity(), R.color.colorAccentMedium)
                        )
                        setColorInactive(
                            ContextCompat.getColor(requireActivity(), R.color.colorBase1)
                        )
                    })
                    // Moves the indicator dots down by the above-normal margin.
                    setTopOffset(resources.getDimensionPixelOffset(R.dimen.margin_above_normal))
                }
                binding?.vpIntroduce?.addItemDecoration(decoration)
            }
        }
        userHandelTheme = true
        observe()
        userHandelLanguage = false
        userHandelLanguage = true
        requireView().findViewById<MaterialButton>(R.id.button_register).setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.firstSettingFragment) {
                // This passes true here and false in the login handler to record which entry point
                // was chosen, before switching the main activity's bottom tab to the account
                // graph.
                mainViewModel.setRegisterClick(true)
                // This is called before the tab switch, so isFirstOpen is false on later launches.
                settingViewModel.setFirstOpen()
                (requireActivity() as MainActivity).binding!!.bottomNavigationViewMain.selectedItemId =
                    R.id.accountGraph
            }
        }
        requireView().findViewById<TextView>(R.id.text_login).setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.firstSettingFragment) {
                mainViewModel.setRegisterClick(false)
                settingViewModel.setFirstOpen()
                (requireActivity() as MainActivity).binding!!.bottomNavigationViewMain.selectedItemId =
                    R.id.accountGraph
            }
        }
        requireView().findViewById<MaterialButton>(R.id.button_skip)?.setOnClickListener {
            // Unlike register and login, skip marks first open even when the destination check
            // below fails.
            settingViewModel.setFirstOpen()
            if (findNavController().currentDestination?.id == R.id.firstSettingFragment) {
                findNavController().navigate(
                    FirstSettingFragmentDirections.actionFirstSettingFragmentToHomeFragment()
                )
            }
        }
    }

    private fun observe() {}
}
