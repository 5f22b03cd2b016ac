package com.elsavik.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.elsavik.R
import com.elsavik.databinding.FragmentCategoryListBinding
import com.elsavik.model.Category
import com.elsavik.model.SearchFilterX
import com.elsavik.ui.home.adapter.CategoryGridAdapter
import com.elsavik.ui.home.callback.OnCategoryClickListener
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.utils.initial
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.product.CategoryViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class CategoryListFragment : DaggerFragment(), OnCategoryClickListener {
    var binding: FragmentCategoryListBinding? = null
    lateinit var categoryViewModel: CategoryViewModel
    val args: CategoryListFragmentArgs by navArgs()

    @Inject
    lateinit var productViewModel: ProductViewModel

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    @Inject
    lateinit var mainViewModel: MainViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only when no binding is held. onDestroyView clears it, so a recreated view
        // always gets a freshly inflated layout.
        if (binding?.root == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_category_list,
                container,
                false
            )
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()

        val categories = args.categories
        val categoryGridAdapter = CategoryGridAdapter(this)
        // Two-column grid.
        binding?.rvCategories?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding?.rvCategories?.adapter = categoryGridAdapter
        // The adapter receives a mutable list copy of the navigation argument array.
        categoryGridAdapter.setCategories(categories.toMutableList())
    }


    override fun onCategoryClick(category: Category) {
        // The clicked category's filter goes first, then the global filters. A null name filters
        // on an empty string.
        val filters = arrayListOf(SearchFilterX.CATEGORY_FILTER(category.name ?: ""))
        filters.addAll(mainViewModel.getGlobalFilter())
        productViewModel.searchProduct("", filters, null, 0, 50)
        // The navigateUp happens before the tab switch. The isAdded check guards requireActivity,
        // which throws once the fragment is detached.
        findNavController().navigateUp()
        if (isAdded) {
            (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId =
                R.id.searchGraph
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the adapter before dropping the binding, because the adapter holds this fragment
        // as its click listener.
        binding?.rvCategories?.adapter = null
        binding = null
    }

}
