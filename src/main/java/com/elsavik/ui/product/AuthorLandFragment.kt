/*
 * Shows a landing screen for one contributor (creator, translator, narrator, director or
 * publisher) passed in as a navigation argument, with horizontal lists of that person's ebooks,
 * audio products, print products and, for directors, directed titles. On view creation, the
 * argument's role label is normalised to an English name and turned into a search filter, and
 * getProducts issues one view-model request per list. Each request's callback shares the one
 * progress bar and error layout. The "more" links push the filter into the view model's search
 * state, start a search, switch MainActivity's bottom navigation to the search graph and broadcast
 * an empty query. Tapping a product routes to the audio, video or book screen by product type.
 */
package com.elsavik.ui.product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.Product
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.model.SearchFilterX
import com.elsavik.model.response.Response
import com.elsavik.ui.home.adapter.HomeProductAdapter
import com.elsavik.ui.home.callback.ProductOnClickListener
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.callback.ProductListCallback
import com.elsavik.utils.hideErrorLayout
import com.elsavik.utils.initial
import com.elsavik.utils.isAudio
import com.elsavik.utils.isVideo
import com.elsavik.utils.showErrorLayout
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Acts as the click listener for all four adapters, so every list routes taps through
 * onClickProduct.
 */
class AuthorLandFragment : DaggerFragment(), ProductOnClickListener {

    /**
     * Assigned in onCreate from the injected factory, so it is only usable from onCreate onward;
     * it must not be read before then.
     */
    lateinit var productViewModel: ProductViewModel

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    /**
     * All four adapters are built in onCreate rather than per view, so the lists keep their last
     * products when the cached view is returned again.
     */
    var audioAdapter: HomeProductAdapter? = null
    var bookAdapter: HomeProductAdapter? = null
    var printAdapter: HomeProductAdapter? = null
    var directorAdapter: HomeProductAdapter? = null
    val args: AuthorLandFragmentArgs by navArgs()


    var getResultFlag = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productViewModel =
            ViewModelProviders.of(this, viewModelProvidersFactory).get(ProductViewModel::class.java)
        audioAdapter = HomeProductAdapter(this)
        bookAdapter = HomeProductAdapter(this)
        printAdapter = HomeProductAdapter(this)
        directorAdapter = HomeProductAdapter(this)
        // Observed with the activity as lifecycle owner, so the observer stays registered until
        // the activity is destroyed, not just this fragment's view.
        productViewModel.searchFilterLiveData.observe(requireActivity()) {
        }
    }

    /**
     * Holds the inflated layout so that later onCreateView calls, such as when returning from the
     * back stack, return the same View instead of inflating a new one; onDestroy clears it.
     */
    var myView: View? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        if (myView == null) myView = inflater.inflate(R.layout.fragment_author_land, container, false)
        return myView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()
        setRecyclerView()
        // valueName is rewritten below on this local arg, and getProducts and getFilter read from
        // it, never from args.saProduct directly.
        val arg = args.saProduct.clone()
        requireView().findViewById<TextView>(R.id.text_author_name).text = arg.value
        // The description group is hidden unconditionally; nothing in this file makes it visible
        // again.
        requireView().findViewById<Group>(R.id.gl_author_description).visibility = View.GONE

        // Accepts either the localized label or its English name for each role and stores the
        // English form, because getProducts compares against the literal "Director". Example: a
        // director passed with the localized label gets the director title and valueName
        // "Director", so the extra director request is issued. A publisher, or any other label,
        // matches no branch, keeps the layout's default title text and its valueName unchanged.
        when {
            arg.valueName == "پدیدآورنده" || arg.valueName == "Creator" -> {
                requireView().findViewById<TextView>(R.id.text_authority_title).text =
                    "معرفی نویسنده"
                arg.valueName = "Creator"
            }
            arg.valueName == "مترجم" || arg.valueName == "Translator" -> {
                requireView().findViewById<TextView>(R.id.text_authority_title).text =
                    "معرفی مترجم"
                arg.valueName = "Translator"
            }
            arg.valueName == "گوینده" || arg.valueName == "Narrator" -> {
                requireView().findViewById<TextView>(R.id.text_authority_title).text =
                    "معرفی گوینده"
                arg.valueName = "Narrator"
            }
            arg.valueName == "کارگردان" || arg.valueName == "Director" -> {
                requireView().findViewById<TextView>(R.id.text_authority_title).text =
                    "معرفی کارگردان"
                arg.valueName = "Director"
            }
        }
        // Runs after setRecyclerView so the adapters that the callbacks fill are already attached
        // to their lists.
        getProducts(arg)

        // Each "more" link follows the same steps with its own type filter: write the filter pair
        // into the current searchFilterLiveData value (skipped if that value is null), start
        // searchProduct with an empty query and the same pair, select the search tab, and
        // broadcast an empty query. The isAdded check guards the requireActivity and
        // requireContext calls, which throw when the fragment is detached.
        requireView().findViewById<TextView>(R.id.text_more_books)?.setOnClickListener {
            if (isAdded) {
                productViewModel.searchFilterLiveData.value?.filters =
                    arrayListOf(SearchFilterX.EBOOK_FILTER(), getFilter(arg))
                // The arguments 0 and 50 are passed through unchanged, with the same filter pair
                // that was written into the search state.
                productViewModel.searchProduct("", arrayListOf(
                    SearchFilterX.EBOOK_FILTER(), getFilter(arg)
                ), null, 0, 50)?.observe(viewLifecycleOwner) {
                }
                (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId =
                    R.id.searchGraph
                sendSearchMessage("")
            }
        }
        // Same as the books link but selects the search tab before setting the filter and starting
        // the search.
        requireView().findViewById<TextView>(R.id.text_more_audio)?.setOnClickListener {
            if (isAdded) {
                (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId =
                    R.id.searchGraph
                productViewModel.searchFilterLiveData.value?.filters =
                    arrayListOf(SearchFilterX.AUDIO_FILTER(), getFilter(arg))
                productViewModel.searchProduct("", arrayListOf(
                    SearchFilterX.AUDIO_FILTER(),
                    getFilter(arg)
                ), null, 0, 50)?.observe(viewLifecycleOwner) {
                }
                sendSearchMessage("")
            }
        }
        requireView().findViewById<TextView>(R.id.text_more_print)?.setOnClickListener {
            if (isAdded) {
                (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId =
                    R.id.searchGraph
                productViewModel.searchFilterLiveData.value?.filters =
                    arrayListOf(SearchFilterX.PRINT_FILTER(), getFilter(arg))
                productViewModel.searchProduct("", arrayListOf(
                    SearchFilterX.PRINT_FILTER(),
                    getFilter(arg)
                ), null, 0, 50)?.observe(viewLifecycleOwner) {
                }
                sendSearchMessage("")
            }
        }
    }

    /**
     * For "Director" four requests are sent (director, ebook, audio, print); for every other role
     * three. All callbacks write to the same progress_loading and error layout, so whichever
     * response arrives last decides whether the spinner or error is shown, and any success or
     * loading state hides an error another request showed. Each retry calls getProducts again,
     * reissuing every request, not just the failed one.
     */
    fun getProducts(saProduct: ProductObjectAttribute) {
        if (saProduct.valueName == "Director") {
            // The director list uses the role filter alone, with no product-type filter.
            productViewModel.getAuthorityMoreProduct(arrayListOf(
                getFilter(saProduct)
            ), 0, 10, object : ProductListCallback {
                override fun getProducts(productList: Response<ArrayList<Product>>) {
                    when (productList.status) {
                        Response.Status.SUCCESS -> {
                            // Views are looked up through view?, so a response arriving after the
                            // view is gone changes nothing.
                            view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                                View.GONE
                            this@AuthorLandFragment.hideErrorLayout()
                            // A null or empty list hides the section, for example data of size 0
                            // gives 0 <= 0 and GONE; three items show it.
                            view?.findViewById<Group>(R.id.gp_director)?.visibility =
                                if ((productList.data?.size
                                        ?: 0) <= 0
                                ) View.GONE else View.VISIBLE
                            productList.data?.let { directorAdapter?.setProducts(it) }
                        }
                        Response.Status.ERROR_SERVER -> {
                            view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                                View.GONE
                            // A null message is shown as an empty string; the retry lambda re-runs
                            // the whole loading sequence for the same attribute.
                            this@AuthorLandFragment.showErrorLayout(productList.message ?: ""
                            ) {
                                this@AuthorLandFragment.getProducts(saProduct)
                            }
                        }
                        Response.Status.LOADING -> {
                            view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                                View.VISIBLE
                            this@AuthorLandFragment.hideErrorLayout()
                        }
                        else -> {
                            view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                                View.GONE
                            this@AuthorLandFragment.hideErrorLayout()
                        }
                    }
                }
            })
        }

        // The ebook and director requests pass 0 and 10, while the audio and print requests below
        // pass 0 and 50.
        productViewModel.getAuthorityMoreProduct(arrayListOf(
            SearchFilterX.EBOOK_FILTER(), getFilter(saProduct)
        ), 0, 10, object : ProductListCallback {
            override fun getProducts(productList: Response<ArrayList<Product>>) {
                when (productList.status) {
                    Response.Status.SUCCESS -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.GONE
                        this@AuthorLandFragment.hideErrorLayout()
                        view?.findViewById<Group>(R.id.gp_books)?.visibility =
                            if ((productList.data?.size ?: 0) <= 0) View.GONE else View.VISIBLE
                        productList.data?.let { bookAdapter?.setProducts(it) }
                    }
                    Response.Status.ERROR_SERVER -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.GONE
                        this@AuthorLandFragment.showErrorLayout(productList.message ?: ""
                        ) {
                            this@AuthorLandFragment.getProducts(saProduct)
                        }
                    }
                    Response.Status.LOADING -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.VISIBLE
                        this@AuthorLandFragment.hideErrorLayout()
                    }
                    else -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.GONE
                        this@AuthorLandFragment.hideErrorLayout()
                    }
                }
            }
        })

        productViewModel.getAuthorityMoreProduct(arrayListOf(
            SearchFilterX.AUDIO_FILTER(), getFilter(saProduct)
        ), 0, 50, object : ProductListCallback {
            override fun getProducts(productList: Response<ArrayList<Product>>) {
                when (productList.status) {
                    Response.Status.SUCCESS -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.GONE
                        this@AuthorLandFragment.hideErrorLayout()
                        // Unlike the ebook and director sections, a null data list here leaves the
                        // audio group's visibility unchanged instead of hiding it.
                        productList.data?.let {
                            view?.findViewById<Group>(R.id.gp_audio)?.visibility =
                                if (it.size <= 0) View.GONE else View.VISIBLE
                            audioAdapter?.setProducts(it)
                        }
                    }
                    Response.Status.ERROR_SERVER -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.GONE
                        this@AuthorLandFragment.showErrorLayout(productList.message ?: ""
                        ) {
                            this@AuthorLandFragment.getProducts(saProduct)
                        }
                    }
                    Response.Status.LOADING -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.VISIBLE
                        this@AuthorLandFragment.hideErrorLayout()
                    }
                    else -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.GONE
                        this@AuthorLandFragment.hideErrorLayout()
                    }
                }
            }
        })

        productViewModel.getAuthorityMoreProduct(arrayListOf(
            SearchFilterX.PRINT_FILTER(), getFilter(saProduct)
        ), 0, 50, object : ProductListCallback {
            override fun getProducts(productList: Response<ArrayList<Product>>) {
                when (productList.status) {
                    Response.Status.SUCCESS -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.GONE
                        this@AuthorLandFragment.hideErrorLayout()
                        // As with audio, null data leaves the print group as it was; only a
                        // non-null empty list hides it.
                        productList.data?.let {
                            view?.findViewById<Group>(R.id.gp_print)?.visibility =
                                if (it.size <= 0) View.GONE else View.VISIBLE
                            printAdapter?.setProducts(it)
                        }
                    }
                    Response.Status.ERROR_SERVER -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.GONE
                        this@AuthorLandFragment.showErrorLayout(productList.message ?: ""
                        ) {
                            this@AuthorLandFragment.getProducts(saProduct)
                        }
                    }
                    Response.Status.LOADING -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.VISIBLE
                        this@AuthorLandFragment.hideErrorLayout()
                    }
                    else -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.GONE
                        this@AuthorLandFragment.hideErrorLayout()
                    }
                }
            }
        })
    }

    /**
     * Receivers registered in this process for the action "BROADCAST_SEARCH" get the query under
     * "BUNDLE_QUERY"; the isAdded check keeps requireContext from throwing when detached.
     */
    private fun sendSearchMessage(query: String) {
        if (isAdded) {
            val localIntent = Intent("BROADCAST_SEARCH")
            localIntent.putExtra("BUNDLE_QUERY", query)
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(localIntent)
        }
    }

    /**
     * Maps the role label, in either language, to the matching search filter. A null value becomes
     * an empty string, and an unrecognised label falls back to the author filter, so a missing
     * role is searched as an author.
     */
    private fun getFilter(saProduct: ProductObjectAttribute): SearchFilterX {
        val title = saProduct.valueName
        val value = saProduct.value ?: ""
        // Publisher is handled here even though the title switch in onViewCreated has no publisher
        // case, so a publisher attribute still searches by publisher.
        return if (title == "پدیدآورنده" || title == "Creator") {
            SearchFilterX.AUTHOR_FILTER(value)
        } else if (title == "Translator" || title == "مترجم") {
            SearchFilterX.TRANSLATOR_FILTER(value)
        } else if (title == "Publisher" || title == "ناشر") {
            SearchFilterX.PUBLISHER_FILTER(value)
        } else if (title == "Narrator" || title == "گوینده") {
            SearchFilterX.NARRATOR_FILTER(value)
        } else if (title == "Director" || title == "کارگردان") {
            SearchFilterX.DIRECTOR_FILTER(value)
        } else {
            SearchFilterX.AUTHOR_FILTER(value)
        }
    }

    /**
     * Binds each list to its adapter with a horizontal, non-reversed layout. The safe calls mean a
     * layout without one of these RecyclerViews skips it instead of failing.
     */
    private fun setRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_books)?.adapter = bookAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_books)?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_audio)?.adapter = audioAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_audio)?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_print)?.adapter = printAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_print)?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_director)?.adapter = directorAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_director)?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onClickProduct(product: Product, view: View?) {
        // Navigation only proceeds while this fragment is still the current destination; after a
        // first tap has navigated away, the actions below are not defined from the new destination
        // and navigate would throw, so repeated taps are ignored.
        if (findNavController().currentDestination?.id == R.id.authorLandFragment) {
            // Audio is checked before video, so a product for which both isAudio and isVideo are
            // true opens the audio screen; anything neither opens the book screen.
            if (product.isAudio())
                findNavController().navigate(
                    AuthorLandFragmentDirections.actionAuthorLandFragmentToAudioLandFragment(product.id)
                )
            else if (product.isVideo())
                findNavController().navigate(
                    AuthorLandFragmentDirections.actionAuthorLandFragmentToVideoLandFragment(product.id)
                )
            else
                findNavController().navigate(
                AuthorLandFragmentDirections.actionAuthorLandFragmentToBookLandFragment2(product.id)
            )
        }
    }

    /**
     * onDestroyView is not overridden, so the cached view survives while the fragment sits on the
     * back stack and is released only here when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        myView = null
        super.onDestroy()
    }
}
