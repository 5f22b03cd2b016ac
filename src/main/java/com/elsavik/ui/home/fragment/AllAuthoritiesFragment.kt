/*
 * Shows the authorities of one home list in a two-column grid and opens an author landing screen
 * when one is tapped. The home list and type come from navigation arguments. They are passed to
 * productViewModel together with the global filter from mainViewModel, with this fragment as the
 * callback. getHomeListContent later receives the JSON results, turns them into Authority objects
 * and hands them to the shared adapter. The adapter is attached to the list before the load is
 * requested, so results that arrive are shown in the attached grid.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elsavik.R
import com.elsavik.model.Authority
import com.elsavik.model.HomeList
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.model.response.Response
import com.elsavik.ui.home.adapter.AllAuthorityAdapter
import com.elsavik.ui.home.callback.GetHomeListContentCallback
import com.elsavik.utils.initial
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_all_authorites.*
import javax.inject.Inject

class AllAuthoritiesFragment : DaggerFragment(), GetHomeListContentCallback {

    @Inject
    lateinit var productViewModel: ProductViewModel

    @Inject
    lateinit var mainViewModel: MainViewModel

    /**
     * Cached across onCreateView calls so the first inflated view is reused whenever the
     * fragment's view is created again, for example after returning from the back stack.
     */
    private var mView: View? = null
    private val args by navArgs<AllAuthoritiesFragmentArgs>()
    private val allAuthorityAdapter = AllAuthorityAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only on the first call; later calls return the same view instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_all_authorites, container, false)
        }
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()

        val homeList = args.homeList
        val type = args.type

        textTitle.text = args.homeList.title
        rv_authorities.adapter = allAuthorityAdapter
        rv_authorities.layoutManager = GridLayoutManager(requireActivity(), 2)

        // onViewCreated runs each time the view is created, so the request is issued again on
        // every return. The results arrive in getHomeListContent because this fragment is passed
        // as the callback.
        productViewModel.getHomeListContents(
            homeList, type, 5000, 0,
            this, mainViewModel.getGlobalFilter()
        )

        // Navigates only while this fragment is the current destination. A second tap after
        // navigation has begun would otherwise call navigate from a destination that lacks this
        // action, and the navigation library throws in that case.
        allAuthorityAdapter.onClickListener = {

            findNavController().currentDestination?.let { dest ->

                if (dest.id == R.id.allAuthoritiesFragment) {

                    // A null authority id is sent as an empty string, because the attribute is
                    // built with it.id ?: "".
                    val action = AllAuthoritiesFragmentDirections
                        .actionAllAuthoritiesFragmentToAuthorLandFragment(
                            ProductObjectAttribute("Creator", it.name, type, it.id ?: "")
                        )

                    findNavController().navigate(action)
                }
            }
        }
    }

    override fun getHomeListContent(
        homeList: HomeList,
        products: Response<java.util.ArrayList<JsonObject>>
    ) {
        // Any other status leaves the adapter's current list unchanged.
        if (products.status == Response.Status.SUCCESS) {

            val authorities = ArrayList<Authority>()
            // Null data gives an empty list, which still replaces the adapter contents.
            products.data?.let { productList ->
                for (product in productList) {
                    authorities.add(
                        Gson().fromJson(product, Authority::class.java)
                    )
                }
            }

            allAuthorityAdapter.setAuthorities(authorities)
        }
    }
}
