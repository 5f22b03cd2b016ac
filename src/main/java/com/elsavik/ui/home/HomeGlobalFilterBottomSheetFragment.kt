package com.elsavik.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat

import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.model.SearchFilterX
import com.elsavik.utils.DaggerBottomSheetDialogFragment
import com.elsavik.viewmodel.main.MainViewModel

import javax.inject.Inject

/**
 * The listener is passed through the constructor. A sheet rebuilt by the system has none and
 * closes; were it null otherwise, the set button would do nothing: the filter is not saved and the
 * sheet stays open.
 */
class HomeGlobalFilterBottomSheetFragment(var setOnFilterListener: ((ArrayList<SearchFilterX>) -> Unit)? = null) :
    DaggerBottomSheetDialogFragment() {

    @Inject
    lateinit var mainViewModel: MainViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (setOnFilterListener == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The switches are filled from the view model's current filter state each time the view is
        // created, so the sheet reopens with the last applied choice.
        this.view?.findViewById<SwitchCompat>(R.id.switch_filter_has_content)?.isChecked = mainViewModel.getGlobalHasContentFilterStatus()
        this.view?.findViewById<SwitchCompat>(R.id.switch_filter_is_free)?.isChecked = mainViewModel.getIsFreeFilterStatus()
        this.view?.findViewById<MaterialButton>(R.id.button_set_filter)?.setOnClickListener {
            setOnFilterListener?.let { onFilterListener ->
                mainViewModel.setGlobalFilter(
                    this.view?.findViewById<SwitchCompat>(R.id.switch_filter_has_content)?.isChecked == true,
                    this.view?.findViewById<SwitchCompat>(R.id.switch_filter_is_free)?.isChecked == true
                )
                // This runs after setGlobalFilter, so the listener receives the filter list built
                // from the switch values just saved.
                onFilterListener(mainViewModel.getGlobalFilter())
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_home_global_fragment, container, false)
    }


}
