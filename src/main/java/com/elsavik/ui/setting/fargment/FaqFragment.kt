/*
 * Shows the FAQ list: Dagger injects a MainViewModel, onCreateView inflates the data-binding
 * layout, and onViewCreated attaches a FaqAdapter to the RecyclerView and hands it each list that
 * getFaq emits.
 */
package com.elsavik.ui.setting.fargment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsavik.R
import com.elsavik.databinding.FragmentFaqBinding
import com.elsavik.ui.setting.adpter.FaqAdapter
import com.elsavik.utils.initial
import com.elsavik.viewmodel.main.MainViewModel

import dagger.android.support.DaggerFragment

import javax.inject.Inject

class FaqFragment : DaggerFragment() {

    var binding: FragmentFaqBinding? = null
    @Inject
    lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()
        val faqAdapter = FaqAdapter()
        // The adapter is created per view, so a recreated view gets a fresh one, which the new
        // observer refills from the LiveData's latest value.
        binding?.rvFaq?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvFaq?.adapter = faqAdapter
        // The observer is tied to the view's lifecycle.
        mainViewModel.getFaq().observe(viewLifecycleOwner) { faqAdapter.setFaq(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no binding for a destroyed view; between here and the next
        // onCreateView the binding is null, which is why every access uses a safe call.
        binding = null
    }

}
