/*
 * Inflates the product details layout through view binding and connects only its back button,
 * which pops the navigation stack. The binding is held from onCreateView to onDestroyView and
 * dropped there, so any use of it must happen between those two calls.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.elsavik.databinding.FragmentProductDetailBinding
import com.elsavik.viewmodel.ViewModelProvidersFactory

import dagger.android.support.DaggerFragment

import javax.inject.Inject

/**
 * A product's details page (fragment_product_detail); its back button leaves it.
 */
class ProductDetailFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelProviders: ViewModelProvidersFactory

    private var binding: FragmentProductDetailBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProductDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navigateUp returns to whichever screen opened the details.
        binding?.imgButtonBack?.setOnClickListener { findNavController().navigateUp() }
    }

    override fun onDestroyView() {
        // Clearing the binding lets the destroyed views be released while the fragment instance
        // itself lives on.
        binding = null
        super.onDestroyView()
    }
}
