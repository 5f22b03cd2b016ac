/*
 * Shows the categories passed in as navigation arguments in a two-column grid, with an embedded
 * AddCategoryFragment for picking favourites and a ViewPager2 that has one CategoryProductFragment
 * page per favourite category. onCreate starts loading the server's categories, which fill the
 * picker, and the customer's favourites, which arrive in favoriteCategories. onViewCreated
 * observes favoriteCategories and rebuilds the pager from it. Adding or removing a favourite posts
 * its result into favoriteChanged, and a success there reloads the favourites, so the pager
 * changes only after the server confirms. Tapping a grid category runs a product search and
 * switches to the search tab, while tapping a favourite's product opens its audio or book page.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.elsavik.R
import com.elsavik.databinding.FragmentCategoryListBinding
import com.elsavik.model.Category
import com.elsavik.model.Product
import com.elsavik.model.SearchFilterX
import com.elsavik.model.response.Response
import com.elsavik.ui.category.adapter.CategoryPagerAdapter
import com.elsavik.ui.category.callback.CategorySelectCallback
import com.elsavik.ui.category.fragment.AddCategoryFragment
import com.elsavik.ui.category.fragment.CategoryProductFragment
import com.elsavik.ui.home.adapter.CategoryGridAdapter
import com.elsavik.ui.home.callback.OnCategoryClickListener
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.callback.SelectFavProductCallback
import com.elsavik.utils.initial
import com.elsavik.utils.isAudio
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.product.CategoryViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import org.json.JSONObject

/**
 * Above the grid, the picker of favourite categories over the server's categories, and one page of
 * products a favourite category.
 */
class CategoryListFragment : DaggerFragment(), OnCategoryClickListener, CategorySelectCallback,
    SelectFavProductCallback {
    /**
     * Nullable so onDestroyView can drop the views; every access goes through a safe call.
     */
    var binding: FragmentCategoryListBinding? = null
    lateinit var categoryViewModel: CategoryViewModel
    val args: CategoryListFragmentArgs by navArgs()
    /**
     * Created with this fragment as its callback, so the picker's add and remove actions arrive at
     * addCategory and removeCategory.
     */
    var addCategoryFragment = AddCategoryFragment(this)
    /**
     * Target of the add and delete requests; it is observed for the fragment's whole life, not the
     * view's.
     */
    var favoriteChanged: MutableLiveData<Response<JSONObject?>?> = MutableLiveData()
    /**
     * Lives as long as the fragment, so when a view is recreated, the view observer receives the
     * last list again and rebuilds the pager without a new request.
     */
    var favoriteCategories: MutableLiveData<Response<ArrayList<Category>?>?> = MutableLiveData()

    @Inject
    lateinit var productViewModel: ProductViewModel

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    @Inject
    lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryViewModel = ViewModelProvider(this, viewModelProvidersFactory).get(CategoryViewModel::class.java)
        // Registered in onCreate with the fragment as owner, before any view exists; loading and
        // error responses are ignored.
        categoryViewModel.categoryListLiveData.observe(this) {
            if (it?.status == Response.Status.SUCCESS) addCategoryFragment.addCategories(it.data)
        }
        favoriteChanged.observe(this) {
            if (it?.status == Response.Status.SUCCESS) categoryViewModel.getCustomerFavoriteCategoryList(favoriteCategories)
        }
        // Both loads start once per fragment instance, not on every view creation.
        categoryViewModel.getCategories()
        categoryViewModel.getCustomerFavoriteCategoryList(favoriteCategories)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only when no binding is held; onDestroyView clears it, so a recreated view
        // inflates anew.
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
        // This layout's back button is img_button_back, which initial() (btnBack) does not find.
        binding?.imgButtonBack?.setOnClickListener { findNavController().navigateUp() }

        val categories = args.categories
        val categoryGridAdapter = CategoryGridAdapter(this)
        binding?.rvCategories?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding?.rvCategories?.adapter = categoryGridAdapter
        categoryGridAdapter.setCategories(categories.toMutableList())
        // The picker instance is a field, so after the view is recreated it is still attached to
        // childFragmentManager; adding it again would fail.
        if (!addCategoryFragment.isAdded) {
            childFragmentManager.beginTransaction().add(R.id.fl_add_category, addCategoryFragment).commit()
        }
        // A new adapter for each list, as the pages' categories change with it.
        favoriteCategories.observe(viewLifecycleOwner) { response ->
            val favorites = response?.data.orEmpty()
            // A null response or null data gives an empty list, which hides the pager; for
            // favourites [A, B] it shows two pages, A first, and a missing name becomes an empty
            // title.
            view.findViewById<ViewPager2>(R.id.vp_favorite_categories).let {
                it.visibility = if (favorites.isEmpty()) View.GONE else View.VISIBLE
                it.adapter = CategoryPagerAdapter(this, ArrayList(favorites.map { category ->
                    CategoryProductFragment.newInstance(category.id, category.name ?: "", selectFavProductCallback = this)
                }))
            }
        }
    }

    /**
     * A null category is ignored; the pager refreshes through favoriteChanged only after the
     * request succeeds.
     */
    override fun addCategory(category: Category?) {
        category?.let { categoryViewModel.addCategoryToFavoriteCategories(it.id, favoriteChanged) }
    }

    override fun removeCategory(category: Category?) {
        category?.let { categoryViewModel.deleteCategoryFromFavoriteCategories(it.id, favoriteChanged) }
    }

    override fun selectFavProduct(product: Product) {
        // Navigates only while this fragment is the current destination, so a second tap that
        // arrives after navigation has started does not run an action from the wrong destination.
        if (findNavController().currentDestination?.id == R.id.categoryListFragment) {
            // Only the product id is passed; link and isSimilar keep their defaults.
            if (product.isAudio())
                findNavController().navigate(CategoryListFragmentDirections.actionCategoryListFragmentToAudioLandFragment(product.id))
            else
                findNavController().navigate(CategoryListFragmentDirections.actionCategoryListFragmentToBookLandFragment2(product.id))
        }
    }


    override fun onCategoryClick(category: Category) {
        // The category's own filter comes first and the global filters follow it; a null name
        // filters by an empty string.
        val filters = arrayListOf(SearchFilterX.CATEGORY_FILTER(category.name ?: ""))
        filters.addAll(mainViewModel.getGlobalFilter())
        productViewModel.searchProduct("", filters, null, 0, 50)
        findNavController().navigateUp()
        // requireActivity throws once the fragment is detached, and the cast assumes the host is
        // MainActivity.
        if (isAdded) {
            (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId =
                R.id.searchGraph
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both adapters were built with this fragment as their listener, so they are detached
        // before the binding is dropped.
        binding?.rvCategories?.adapter = null
        binding?.root?.findViewById<ViewPager2>(R.id.vp_favorite_categories)?.adapter = null
        binding = null
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nothing: the fragment goes as the callbacks of its pages only while it lives.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

}
