/*
 * Shows a paged product list for one list id and type, loading it through ProductViewModel and
 * passing each emitted page list to FeatureProductsAdapter. A shared MutableLiveData of
 * ResponseState is handed to that load call and observed from onCreate, which switches between a
 * shimmer placeholder and an error layout. Each error layout has a retry action that clears type
 * and calls getData again. onViewCreated runs initial and then getData, which loads only while
 * type is null, so a recreated view does not reload. Product clicks navigate to an audio or book
 * page depending on the product.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavik.R
import com.elsavik.databinding.FragmentFeatureProductListBinding
import com.elsavik.model.Product
import com.elsavik.ui.home.adapter.feature.FeatureProductsAdapter
import com.elsavik.ui.home.callback.ProductOnClickListener
import com.elsavik.utils.ResponseState
import com.elsavik.utils.hideErrorLayout
import com.elsavik.utils.initial
import com.elsavik.utils.isAudio
import com.elsavik.utils.showErrorLayout
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class FeatureProductListFragment : DaggerFragment(), ProductOnClickListener {

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    @Inject
    lateinit var mainViewModel: MainViewModel
    lateinit var productViewModel: ProductViewModel
    private var featureProductAdapter: FeatureProductsAdapter? = null
    private var homeListData: LiveData<*>? = null
    var type: String? = null
    var listId: String? = null
    var binding: FragmentFeatureProductListBinding? = null
    /**
     * Passed into the view model in getData, which reports load progress here, and the observer
     * registered in onCreate turns each state into shimmer or error UI.
     */
    var state: MutableLiveData<ResponseState>? = MutableLiveData()

    companion object {
        // getData reads the arguments back under these same two keys, and both must be non-null or
        // nothing is loaded.
        fun newInstance(type: String, listId: String): FeatureProductListFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("listId", listId)
            val fragment = FeatureProductListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned for as long as the fragment's
        // ViewModelStore is kept.
        productViewModel = ViewModelProviders.of(this, viewModelProvidersFactory)
                .get(ProductViewModel::class.java)
        // The fragment is the lifecycle owner here, so updates keep arriving for as long as the
        // fragment lives, not only while this view exists.
        state?.observe(this, {

            when (it) {
                ResponseState.DONE -> {
                    hideErrorLayout()
                    binding?.mShimmerViewContainer?.visibility = View.GONE
                    binding?.mShimmerViewContainer?.stopShimmer()
                }
                ResponseState.SERVER_ERROR -> {
                    showErrorLayout("\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u0642\u0637\u0639\u0647 \u0627\u0645\u0627 \u0641\u0639\u0644\u0627 \u0645\u06cc\u062a\u0648\u0646\u06cc \u0627\u0632 \u0648\u06cc\u0698\u06af\u06cc \u0647\u0627\u06cc \u0622\u0641\u0644\u0627\u06cc\u0646 \u0644\u06cc\u0628\u0631\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc") {
                        hideErrorLayout()
                        // Clearing type is what lets getData pass its null check and rebuild the
                        // adapter and request; otherwise the retry would do nothing.
                        type=null
                        getData()
                    }
                }
                ResponseState.INTERNET_ERROR -> {
                    showErrorLayout("\u0627\u0632 \u0627\u062a\u0635\u0627\u0644 \u062f\u0633\u062a\u06af\u0627\u0647 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u0637\u0645\u0626\u0646 \u0634\u0648\u06cc\u062f") {
                        hideErrorLayout()
                        type=null
                        getData()
                    }
                }
                // ERROR hides the error layout and the shimmer just as DONE does, so no message is
                // shown for this state.
                ResponseState.ERROR -> {
                    hideErrorLayout()
                    binding?.mShimmerViewContainer?.visibility = View.GONE
                    binding?.mShimmerViewContainer?.stopShimmer()
                }
                ResponseState.LOADING -> {
                    binding?.mShimmerViewContainer?.visibility = View.VISIBLE
                    binding?.mShimmerViewContainer?.startShimmer()
                }
                else -> {
                    hideErrorLayout()
                    binding?.mShimmerViewContainer?.visibility = View.GONE
                    binding?.mShimmerViewContainer?.stopShimmer()
                }
            }
        })
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the fragment's view, so when the view is recreated the layout
        // inflated earlier is returned again.
        if (binding == null || binding!!.root == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feature_product_list,
                    container, false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()
        getData()
    }

    private fun getData() {
        // type also works as a loaded flag. It stays null until the arguments are first read, so
        // later calls skip loading unless an error retry has reset it.
        if (type == null) {
            type = arguments?.getString("type")
            listId = arguments?.getString("listId")
            if (type != null && listId != null) {
                featureProductAdapter = FeatureProductsAdapter(this)
                binding?.rvFeatureProduct?.layoutManager = LinearLayoutManager(requireContext())
                binding?.rvFeatureProduct?.adapter = featureProductAdapter
                binding?.mShimmerViewContainer?.visibility = View.VISIBLE
                binding?.mShimmerViewContainer?.startShimmer()
                // Removes observers from the previous LiveData before a retry, so the old and new
                // page lists don't both submit to the adapter.
                homeListData?.removeObservers(this)
                // Requests pages of 20 starting at offset 0, using the global filter from
                // MainViewModel. The result is stored so the next retry can detach it, and each
                // emitted list replaces the adapter contents.
                productViewModel.getHomeListContentsPageList(listId!!, type, 20, 0, null, state, mainViewModel.getGlobalFilter())?.also { homeListData = it }?.observe(this, Observer {
                    featureProductAdapter?.submitList(it)
                })
            }
        }
    }

    override fun onClickProduct(product: Product, view: View?) {
        // Navigates only while featureProductFragment is the current destination, so a second
        // click after navigation has started does not try to run an action from the new
        // destination.
        if (findNavController().currentDestination?.id==R.id.featureProductFragment) {
            if (product.isAudio())
                findNavController().navigate(FeatureProductFragmentDirections.actionFeatureProductFragmentToAudioLandFragment(product.id))
            else findNavController().navigate(FeatureProductFragmentDirections.actionFeatureProductFragmentToBookLandFragment2(product.id))
        }
    }

}
