/*
 * Shows the user's wish list in a RecyclerView and opens a book's detail screen on tap. onCreate
 * builds the ProductViewModel and subscribes to the shared state LiveData. onViewCreated then asks
 * the view model for the first page, passing that same state object so loading updates reach the
 * spinner observer. Results flow into LibraryAdapter through submitList, and the adapter's click
 * callback picks between the audio and product navigation actions.
 */
package com.elsavik.ui.library.frament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavik.R
import com.elsavik.databinding.FragmentWishListBinding
import com.elsavik.model.response.Response
import com.elsavik.ui.library.adapter.LibraryAdapter
import com.elsavik.utils.ResponseState
import com.elsavik.utils.initial
import com.elsavik.utils.isAudio
import com.elsavik.utils.showErrorDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class WishListFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    lateinit var productViewModel: ProductViewModel
    private var firstTimeOpen = true
    /**
     * This binding is kept when the view is recreated, because onCreateView only inflates when no
     * root exists, so returning from a detail screen reuses the same views.
     */
    var binding: FragmentWishListBinding? = null
    private var libraryAdapter = LibraryAdapter()

    private val removeFromWishListObserver = MutableLiveData<Response<String>>()
    /**
     * Passed into getWishList and observed in observe(), it carries the loading status that drives
     * the spinner.
     */
    private val state = MutableLiveData<ResponseState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productViewModel =
            ViewModelProviders.of(this, viewModelProvidersFactory).get(ProductViewModel::class.java)

            // Called here so the state observer is registered once per fragment instance rather
            // than each time the view is created.
            observe()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding?.root == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_wish_list,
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
        setRecyclerView()
        isAdded

        // Pages of the wish list from the server; state drives the spinner.
        productViewModel.getWishList(0, 50, state).observe(viewLifecycleOwner) {
            // Observed with viewLifecycleOwner so the subscription ends when the view is destroyed
            // and is not duplicated when the view is rebuilt.
            libraryAdapter.submitList(it)
        }

        // This check only warns, and the list request above is still issued when offline.
        if (!productViewModel.checkConnectivity())
            showErrorDialog(resources.getString(R.string.error_network), resources.getString(R.string.error_no_interne))

        libraryAdapter.onClickItemListener = { library, position ->

            if (findNavController().currentDestination?.id == R.id.wishListFragment) {
                // A null or non-audio item goes to the product screen, and a missing id is sent as
                // an empty string; for example, an audio item with id 42 takes the audio action
                // with bookId 42.
                if (library != null && isAudio(library))
                    findNavController().navigate(WishListFragmentDirections.actionWishListFragmentToAudioLandNav(bookId = library.id ?: ""))
                else findNavController().navigate(WishListFragmentDirections.actionWishListFragmentToProductLandNav(bookId = library?.id ?: ""))
            }
        }
    }

    private fun setRecyclerView() {
        binding?.run {
            rvWishList.layoutManager = LinearLayoutManager(requireContext())
            rvWishList.adapter = libraryAdapter
        }
    }

    private fun observe() {
        if (isAdded) {
            // Lives as long as this fragment, not its view, so the binding is reached
            // through null-safe calls.
            state.observe(this, Observer { state ->
                if (firstTimeOpen) {
                    // Only while firstTimeOpen holds: LOADING shows the spinner, any other state
                    // hides it.
                    binding?.progressLoading?.visibility = if (state == ResponseState.LOADING) View.VISIBLE else View.GONE
                }
            })
        }
    }
}
