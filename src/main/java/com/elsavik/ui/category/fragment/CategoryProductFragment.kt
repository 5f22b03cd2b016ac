/*
 * Shows the products of one category in a horizontal list, with favourite selection handled by a
 * callback taken from the arguments. newInstance packs the category id, the name and the callbacks
 * into the argument bundle, and onViewCreated reads them back. onViewCreated then builds the
 * adapter, starts a category search on the injected view model, and observes the LiveData given to
 * that search, refreshing the adapter with each response's data. The fragment owns this LiveData
 * and passes it into the view model, so results arrive through it rather than as a return value.
 */
package com.elsavik.ui.category.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.databinding.FragmentAddCategoryBinding
import com.elsavik.di.product.ProductScope
import com.elsavik.model.Product
import com.elsavik.model.response.Response
import com.elsavik.ui.category.adapter.CategoryProductAdapter
import com.elsavik.ui.category.callback.CategorySelectCallback
import com.elsavik.ui.product.callback.SelectFavProductCallback
import com.elsavik.viewmodel.product.ProductViewModel

import dagger.android.support.DaggerFragment

import javax.inject.Inject

@ProductScope
class CategoryProductFragment : DaggerFragment() {
    var binding: FragmentAddCategoryBinding? = null
    var adapter: CategoryProductAdapter? = null
    var selectFavProductCallback: SelectFavProductCallback? = null
    var categoryName: String? = ""
    var categoryId: String? = ""
    /**
     * Empty until the first response. The adapter starts with this list and later receives
     * response.data instead.
     */
    var products: ArrayList<Product>? = ArrayList()
    var observer: MutableLiveData<Response<ArrayList<Product>>>? = MutableLiveData()

    @Inject
    lateinit var productViewModel: ProductViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_category,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryId = arguments?.getString("categoryId")
        categoryName = arguments?.getString("categoryName")
        selectFavProductCallback =
            arguments?.getParcelable("selectFavProductCallback") as SelectFavProductCallback?
        arguments?.getParcelable<CategorySelectCallback>("categorySelectCallback")
        adapter = CategoryProductAdapter(selectFavProductCallback)
        adapter?.setCategory(products)
        binding?.let {
            it.rvAddCategory.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            it.rvAddCategory.adapter = adapter
        }
        // Passes an empty first argument and a null fourth. A missing category id becomes an empty
        // string.
        productViewModel.searchProductCategory("", categoryId ?: "", null, 0, 50, observer)
        if (isAdded) {
            // Bound to the view lifecycle, so updates stop when the view is destroyed. A value
            // posted before this call is still delivered, because LiveData replays its latest
            // value to a new active observer.
            observer?.observe(this.viewLifecycleOwner) { response ->
                adapter?.setCategory(response.data)
            }
        }
    }

    companion object {
        fun newInstance(
            categoryId: String,
            categoryName: String,
            categorySelectCallback: CategorySelectCallback? = null,
            selectFavProductCallback: SelectFavProductCallback? = null
        ): CategoryProductFragment {
            // Keys must match those read in onViewCreated. Both callbacks travel as Parcelables
            // inside the bundle.
            val args = Bundle()
            args.putString("categoryId", categoryId)
            args.putString("categoryName", categoryName)
            args.putParcelable("categorySelectCallback", categorySelectCallback)
            args.putParcelable("selectFavProductCallback", selectFavProductCallback)
            val fragment = CategoryProductFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
