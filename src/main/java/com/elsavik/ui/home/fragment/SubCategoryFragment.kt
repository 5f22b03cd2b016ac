/*
 * Shows a category's subcategories as a horizontal list and that category's products as a vertical
 * list, both loaded through ProductViewModel. onCreate obtains the view model and onCreateView
 * inflates the layout. onViewCreated does one-time setup only while subCategoryAdapter is null:
 * observers, the first search and the product click handler. It then reattaches the adapters to
 * the new views each time. Wishlist taps go to the view model, which reports into two LiveData
 * fields whose observers update the product's favourite flag in the adapter; the state LiveData
 * drives the shimmer placeholder.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavik.R
import com.elsavik.databinding.FragmentSubCategoryBinding
import com.elsavik.model.Category
import com.elsavik.model.Product
import com.elsavik.model.SearchFilterX
import com.elsavik.model.SearchHistory
import com.elsavik.model.response.Response
import com.elsavik.network.product.FilterAttribute
import com.elsavik.network.product.SearchResultBody
import com.elsavik.ui.home.adapter.feature.SubCategoryAdapter
import com.elsavik.ui.home.callback.OnCategoryClickListener
import com.elsavik.ui.search.adapter.SearchResultAdapter
import com.elsavik.ui.search.callback.BookLandCallback
import com.elsavik.utils.hideKeyboard
import com.elsavik.utils.initial
import com.elsavik.utils.isAudio
import com.elsavik.utils.showErrorDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SubCategoryFragment : DaggerFragment(), OnCategoryClickListener, BookLandCallback {
    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    /**
     * Carries category, subCategories and type; type is only passed on unchanged when navigating
     * to a subcategory.
     */
    val args: SubCategoryFragmentArgs by navArgs()
    lateinit var productViewModel: ProductViewModel


    /**
     * Lives from onCreateView until onDestroyView nulls it, so any code that can run without a
     * view must reach views through binding?.
     */
    var binding: FragmentSubCategoryBinding? = null
    /**
     * Doubles as the first-setup flag: it outlives the view, so returning to this fragment does
     * not rerun the search or register the observers again.
     */
    var subCategoryAdapter: SubCategoryAdapter? = null
    /**
     * Created with the fragment rather than the view, so loaded products survive view recreation
     * and are reattached in onViewCreated.
     */
    var searchResultAdapter: SearchResultAdapter = SearchResultAdapter()
    /**
     * Handed to searchProduct as its status sink; only its status is read here, to toggle the
     * shimmer.
     */
    var state: MutableLiveData<Response<SearchResultBody>>? = MutableLiveData()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productViewModel =
            ViewModelProviders.of(this, viewModelProvidersFactory)
                .get(ProductViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null || binding?.root == null) {
            binding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.fragment_sub_category,
                    container,
                    false
                )
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard(view)
        initial()

        // A null category name shows as an empty title rather than failing.
        binding?.textCategoryTitle?.text = args.category.name ?: ""

        if (subCategoryAdapter == null) {
            observer()
            subCategoryAdapter = SubCategoryAdapter(this)
            args.subCategories?.let {
                subCategoryAdapter?.setSubCategories(it.toMutableList())
            }
            // Empty query, no filters, restricted to this category's id: the first page (index 0)
            // of 20 products.
            searchProductValue(
                "", null, arrayListOf(args.category.id),
                0, 20
            )

            searchResultAdapter.setBookLandCallback(this)

            // The transition name set on the clicked image matches the name in the extras, which
            // lets the destination run a shared cover animation.
            searchResultAdapter.onclickListener = { item, image, _ ->
                ViewCompat.setTransitionName(image, "image_cover")
                item.id?.let {
                    val extras = FragmentNavigatorExtras(image to "image_cover")
                    // Navigating only while still on this destination stops a second quick click,
                    // arriving after navigation has begun, from firing an action the new
                    // destination does not define.
                    findNavController().currentDestination?.let { currentDestination ->
                        if (currentDestination.id == R.id.subCategoryFragment) {
                            if (isAudio(item)) {
                                findNavController().navigate(
                                    SubCategoryFragmentDirections.actionSubCategoryFragmentToAudioLandFragment(
                                        it
                                    ), extras
                                )
                            } else {
                                findNavController().navigate(
                                    SubCategoryFragmentDirections.actionSubCategoryFragmentToBookLandFragment2(
                                        it
                                    ), extras
                                )
                            }

                        }

                    }
                }
            }

        }
        // New RecyclerViews come with each view, so layout managers and adapters are set every
        // time, outside the one-time block.
        binding?.rvCategories?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.rvCategories?.adapter = subCategoryAdapter

        binding?.rvProducts?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvProducts?.adapter = searchResultAdapter

    }

    /**
     * Runs once from the one-time setup, with the fragment as lifecycle owner, so the observers
     * stay registered across view recreation.
     */
    private fun observer() {
        if (isAdded) {
            addToWishListLiveData?.observe(this) { res ->
                when (res.status) {
                    Response.Status.SUCCESS -> {
                        res.data?.let {
                            // The returned data is passed to the adapter with true to mark that
                            // product as favourited.
                            searchResultAdapter.updateFavStatus(it, true)
                        }
                    }
                    Response.Status.ERROR -> {
                        if (isAdded)
                            requireActivity().showErrorDialog(res.error)
                    }
                    else -> {}
                }
            }
            // This observer and the state observer use the fragment as lifecycle owner, so they
            // can fire when no view exists. That is why they reach views only through binding?.
            removeFromWishListLiveData?.observe(this) { res ->
                when (res.status) {
                    Response.Status.SUCCESS -> {
                        res.data?.let {
                            searchResultAdapter.updateFavStatus(it, false)
                        }
                    }
                    Response.Status.ERROR -> {
                        if (isAdded)
                            requireActivity().showErrorDialog(res.error)
                    }
                    else -> {}
                }
            }

            // Any status other than LOADING, including errors, hides and stops the shimmer.
            state?.observe(this) { res ->
                if (res.status == Response.Status.LOADING) {
                    binding?.mShimmerViewContainer?.startShimmer()
                    binding?.mShimmerViewContainer?.visibility = View.VISIBLE
                } else {
                    binding?.mShimmerViewContainer?.stopShimmer()
                    binding?.mShimmerViewContainer?.visibility = View.GONE
                }
            }
        }


    }

    /**
     * Opens a new instance of this screen for the tapped category, passing that category's own
     * subcategories (null if it has none) and the current type.
     */
    override fun onCategoryClick(category: Category) {
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.subCategoryFragment) {
                findNavController().navigate(
                    SubCategoryFragmentDirections.actionSubCategoryFragmentSelf(
                        category.subCategories?.toTypedArray(),
                        category,
                        args.type
                    )
                )
            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters outlive the view, so detaching them keeps them from holding on to the
        // destroyed RecyclerViews.
        binding?.rvProducts?.adapter = null
        binding?.rvCategories?.adapter = null
        binding = null
    }

    private fun searchProductValue(
        query: String,
        filters: ArrayList<SearchFilterX>? = null,
        searchSpecificIds: ArrayList<String>? = null,
        pageIndex: Int,
        pageSize: Int,
        searchHistory: SearchHistory? = null,
        isAutoComplete: Boolean = false

    ) {
        if (isAdded) {
            // searchHistory and isAutoComplete are not forwarded: the call always passes null and
            // false in those places.
            productViewModel.searchProduct(
                query,
                filters,
                searchSpecificIds,
                pageIndex,
                pageSize,
                null,
                state,
                false
            )?.observe(this) {
                // Each emitted page marks the adapter state as SUCCESS before the list is
                // submitted.
                searchResultAdapter.setState(Response.Status.SUCCESS)
                searchResultAdapter.submitList(it)
            }
        }
    }

    /**
     * Filled by the view model's wishlist calls and watched in observer(); plain properties, so
     * they exist before onViewCreated registers the observers.
     */
    val addToWishListLiveData: MutableLiveData<Response<String>> = MutableLiveData()
    val removeFromWishListLiveData: MutableLiveData<Response<String>> = MutableLiveData()
    var filterObserver: MutableLiveData<ArrayList<FilterAttribute>>? = MutableLiveData()

    /**
     * Acts as a toggle: a product already in the wishlist (existInWishList == true) is deleted,
     * while false or null adds it.
     */
    override fun addToWishList(item: Product) {
        if (item.existInWishList == true)
            productViewModel.deleteFromWishList(
                item.id,
                removeFromWishListLiveData
            )
        else
            productViewModel.addToWishList(
                item.id,
                addToWishListLiveData
            )
    }

    /**
     * This callback and the two below are deliberate no-ops on this screen.
     */
    override fun getProduct(item: Product) {

    }


    /**
     * Same toggle as addToWishList, so either adapter callback flips the product's wishlist state
     * according to existInWishList.
     */
    override fun removeFromWishList(item: Product) {
        if (item.existInWishList == true)
            productViewModel.deleteFromWishList(
                item.id,
                removeFromWishListLiveData
            )
        else
            productViewModel.addToWishList(
                item.id,
                addToWishListLiveData
            )
    }


    override fun getChapters() {

    }

    override fun seeMoreReview(item: Product?) {

    }
}
