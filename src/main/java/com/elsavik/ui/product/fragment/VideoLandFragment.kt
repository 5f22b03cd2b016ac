/*
 * Shows the detail page of one video product and keeps it in step with the server through
 * ProductViewModel, LibraryViewModel and a set of callbacks. onViewCreated calls config() and
 * observer() first, then loads the product by bookId or by link. Results reach
 * selectedBookCallback, which stores selectedProduct and calls updateUi. updateUi then fills the
 * views and starts the follow-up loads: the director's other products (answered in getProducts),
 * related products and the first similar product. Wish-list, library, review and sample actions
 * flip local state or send requests, and their answers return through the overridden callback
 * methods. observer() must run before the first fetch, or the fetch is handed a null callback.
 */
package com.elsavik.ui.product.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.elsavik.R
import com.elsavik.model.Chapter
import com.elsavik.model.ErrorResponseModel
import com.elsavik.model.Product
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.model.Review
import com.elsavik.model.SearchFilterX
import com.elsavik.model.SimilarProduct
import com.elsavik.model.response.Response
import com.elsavik.network.product.RelatedProductResponse
import com.elsavik.network.product.ReviewResponseBody
import com.elsavik.ui.dialog.ErrorDialog
import com.elsavik.ui.home.adapter.HomeProductAdapter
import com.elsavik.ui.home.callback.ProductOnClickListener
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.adapter.BreadCrumbAdapter
import com.elsavik.ui.product.callback.AddToLibraryFragmentCallback
import com.elsavik.ui.product.callback.ProductListCallback
import com.elsavik.ui.product.dialog.AddReviewBottomSheetDialogFragment
import com.elsavik.ui.product.dialog.ImageDialog
import com.elsavik.ui.product.dialog.VideoSampleContentBottomSheetFragment
import com.elsavik.ui.product.dialog.callback.AddReviewCallback
import com.elsavik.ui.search.fragment.land.BookCommentHorizontalAdapter
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.checkRequiredPermission
import com.elsavik.utils.hideErrorLayout
import com.elsavik.utils.initial
import com.elsavik.utils.isAudio
import com.elsavik.utils.isLoading
import com.elsavik.utils.isVideo
import com.elsavik.utils.findDirector
import com.elsavik.utils.findNarrator
import com.elsavik.utils.findPublisher
import com.elsavik.utils.findTranslator
import com.elsavik.utils.showErrorDialog
import com.elsavik.utils.showErrorLayout
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.library.LibraryViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import com.mcxiaoke.koi.ext.toast
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.support.v4.share

/**
 * Besides being a fragment, it receives product taps from both product lists, the director query's
 * results, library and wish-list answers, and submitted reviews.
 */
class VideoLandFragment : DaggerFragment(), ProductOnClickListener, ProductListCallback,
    AddToLibraryFragmentCallback,
    WishListCallback, AddReviewCallback {

    /**
     * bookId, link and isSimilar drive the first load and the similar-product button. args.bookId
     * is the fallback id wherever selectedProduct is still null.
     */
    val args: AudioLandFragmentArgs by navArgs()
    /**
     * Kept for the fragment's lifetime. When the fragment comes back from the back stack,
     * onCreateView hands back the same view, so the data already drawn stays on screen.
     */
    lateinit var myView: View

    /**
     * Logs an "OPEN" action on an IO thread, with the given product's id or else args.bookId. When
     * the screen was opened by link, both ids are null, so nothing is logged yet. Instead linkLog
     * is set, and selectedBookCallback logs once the first product arrives.
     */
    private fun systemLog(product: Product? = null) {
        if ((product?.id ?: args.bookId) != null) {
            GlobalScope.launch(Dispatchers.IO) {
                productViewModel.logSystemAction(
                    "OPEN",
                    101,
                    System.currentTimeMillis(),
                    "VideoLandFragment",
                    "",
                    product?.id ?: args.bookId,
                    "Product",
                    false
                )
            }
        } else {
            // Picked up and cleared by selectedBookCallback on its first successful response.
            linkLog = true
        }
    }

    /**
     * true only between a link open without an id and the first successful product response.
     */
    private var linkLog = false

    /**
     * The product on screen, null until the first load. onViewCreated uses it to choose between
     * fetching and simply redrawing. It is reassigned by the load paths, updateUi and the review
     * callback, and the last write wins.
     */
    var selectedProduct: Product? = null

    /**
     * Filled either by getSimilarProduct or by selectedSimilarProductCallback. While it is null,
     * goToSimilarProduct fetches instead of navigating.
     */
    var similarProduct: Product? = null
    lateinit var productViewModel: ProductViewModel
    lateinit var libraryViewModel: LibraryViewModel

    @Inject
    lateinit var breadCrumbAdapter: BreadCrumbAdapter
    /**
     * Both view models are scoped to this fragment and built with the injected factory, which
     * DaggerFragment injects during onAttach, before this runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productViewModel =
            ViewModelProviders.of(this, viewModelProvidersFactory).get(ProductViewModel::class.java)
        libraryViewModel =
            ViewModelProviders.of(this, viewModelProvidersFactory).get(LibraryViewModel::class.java)
        // Taps on items in either product list come back to onClickProduct.
        thisAuthorProductsAdapter.productOnClickListener = this
        relatedProductsAdapter.productOnClickListener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated only once, so a recreated view hierarchy reuses the first one together with its
        // adapters and text.
        if (!::myView.isInitialized) {
            myView = inflater.inflate(R.layout.fragment_video_land, container, false)
        }
        return myView
    }

    /**
     * On the first showing, it binds listeners and callbacks and then loads the product. On a
     * later showing, the product is already known, so only the listeners are rebound and the views
     * redrawn, with no fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        systemLog()
        if (isAdded) {
            // The breadcrumb list scrolls horizontally and uses the injected adapter.
            view.findViewById<RecyclerView>(R.id.rv_bread_crumb)?.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            view.findViewById<RecyclerView>(R.id.rv_bread_crumb)?.adapter = breadCrumbAdapter
            initial()
            if (selectedProduct == null) {
                // config and observer come before the fetch, so selectedBookCallback is already
                // set when getProduct is handed it.
                config()
                observer()
                GlobalScope.launch(Dispatchers.Main) {
                    if (args.bookId != null) {
                        // true when a stored copy exists before the network answers.
                        productIsExist = productViewModel.getProductOffline(
                            args.bookId ?: ""
                        ) != null
                        // getProduct returns whatever it has at once, which may be null, and
                        // reports later responses through selectedBookCallback. So updateUi may
                        // run here and again from the callback.
                        selectedProduct =
                            productViewModel.getProduct(args.bookId ?: "", selectedBookCallback)
                        selectedProduct?.let {
                            updateUi(it)
                        }
                        getReviews()
                    } else if (args.link != null) {
                        selectedProduct =
                            productViewModel.getProductByLink(args.link ?: "", selectedBookCallback)
                        selectedProduct?.let {
                            updateUi(it)
                        }
                        getReviews()
                    }
                }

            } else {
                config()
                updateUi(selectedProduct!!)
            }
        }
    }

    /**
     * Asks for reviews with arguments 0 and 10 into productReviewLiveData, then observes the
     * returned LiveData with the view's lifecycle. When the view is already gone, the owner is
     * null and the coroutine returns without observing.
     */
    private fun getReviews() {
        GlobalScope.launch(Dispatchers.Main) {
            val reviewLiveData =
                productViewModel.getProductReview(selectedProduct?.id ?: args.bookId ?: "", 0, 10, productReviewLiveData)
            reviewLiveData?.observe(viewLifecycleOwnerLiveData.value ?: return@launch) { list ->
                if ((list?.size ?: 0) > 0) {
                    view?.findViewById<Group>(R.id.gp_reviews)?.visibility = View.VISIBLE
                    reviewsAdapter.setBookComments(list?.toMutableList())

                }
            }
        }
    }

    /**
     * Adapters are attached only to lists that have none yet, so with the reused view they stay
     * the same across calls. Click listeners are rebound on every call.
     */
    private fun config() {
        if (view?.findViewById<RecyclerView>(R.id.rv_reviews)?.adapter == null) {
            view?.findViewById<RecyclerView>(R.id.rv_reviews)?.adapter = reviewsAdapter
            view?.findViewById<RecyclerView>(R.id.rv_reviews)?.viewTreeObserver?.addOnPreDrawListener {
                true
            }
        }
        if (view?.findViewById<RecyclerView>(R.id.rv_more_products)?.adapter == null) {
            view?.findViewById<RecyclerView>(R.id.rv_more_products)?.adapter =
                thisAuthorProductsAdapter
        }
        if (view?.findViewById<RecyclerView>(R.id.rv_related_products)?.adapter == null) {
            view?.findViewById<RecyclerView>(R.id.rv_related_products)?.adapter =
                relatedProductsAdapter
        }
        // A screen opened as someone's similar product goes back up instead of opening another
        // similar screen. Either way, a pair of products just switches between two screens rather
        // than stacking them.
        requireView().findViewById<ImageButton>(R.id.img_button_ebook).setOnClickListener {
            if (!(args.isSimilar)) {
                goToSimilarProduct()
            } else {
                findNavController().navigateUp()
            }
        }
        requireView().findViewById<TextView>(R.id.text_have_book).setOnClickListener {
            if (!(args.isSimilar)) {
                goToSimilarProduct()
            } else {
                findNavController().navigateUp()
            }
        }
        // Logs a CLICK for args.bookId, then shares the product link (an empty string before the
        // product is known) with the app name as subject.
        view?.findViewById<ImageButton>(R.id.img_button_share)?.setOnClickListener {
            if (isAdded) {
                productViewModel.logSystemAction(
                    "CLICK",
                    103,
                    System.currentTimeMillis(),
                    "VideoLandFragment",
                    "",
                    args.bookId,
                    "Product",
                    false
                )
                val url = selectedProduct?.link ?: ""
                share(url, resources.getString(R.string.app_name))
            }
        }
        requireView().findViewById<TextView>(R.id.text_your_review).setOnClickListener {

        }
        requireView().findViewById<TextView>(R.id.text_reviews_see_more).setOnClickListener {
            findNavController().navigate(
                VideoLandFragmentDirections.actionVideoLandFragmentToAllReviewsFragment(
                    selectedProduct?.id ?: args.bookId ?: ""
                )
            )
        }
        // The destination check lets navigation run only while this fragment is current, so a
        // second tap during a transition does nothing. Nothing happens when the product has no
        // director.
        requireView().findViewById<TextView>(R.id.text_director_name).setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.videoLandFragment) {
                selectedProduct?.let {
                    val director = it.findDirector()
                    if (director != null) {
                        findNavController().navigate(
                            VideoLandFragmentDirections.actionVideoLandFragmentToAuthorLandFragment(
                                director
                            )
                        )
                    }
                }
            }
        }

        view?.findViewById<TextView>(R.id.text_narrator_content)?.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.videoLandFragment) {
                selectedProduct?.let {
                    val narrator = it.findNarrator()
                    if (narrator != null) {
                        findNavController().navigate(
                            VideoLandFragmentDirections.actionVideoLandFragmentToAuthorLandFragment(
                                narrator
                            )
                        )
                    }
                }
            }
        }

        view?.findViewById<TextView>(R.id.text_read_more)?.setOnClickListener {
            seeMoreDescription()
        }
        view?.findViewById<TextView>(R.id.text_more)?.setOnClickListener {
            seeMoreDetails()
        }
        // For a product already in the library, a video opens the video screen. Any other type
        // switches to the library tab, records the tab it came from in graphId and broadcasts its
        // id as homeEpub.
        view?.findViewById<AppCompatButton>(R.id.button_add_to_library)?.setOnClickListener {

            if (selectedProduct?.existInLibrary == true) {
                if (selectedProduct?.isVideo() == true) {
                    if (findNavController().currentDestination?.id == R.id.videoLandFragment) {
                        findNavController().navigate(
                            VideoLandFragmentDirections.actionVideoLandFragmentToVideoFragment(
                                selectedProduct?.id ?: ""
                            )
                        )
                    }
                } else {
                    graphId =
                        if ((requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId == R.id.homeGraph) 1 else 2
                    (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId =
                        R.id.libraryGraph
                    sendMessage(homeEpub = selectedProduct?.id)
                }
            }
            // Runs on every tap. For a product already in the library with access it does no more,
            // but it still sends unauthenticated users to the account tab and users without access
            // to the plans screen.
            addToLibrary()
        }

        // A view keeps only its last click listener, so this one is what runs for
        // text_your_review. The sheet reports back through addedReview.
        view?.findViewById<TextView>(R.id.text_your_review)?.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.videoLandFragment) {
                selectedProduct?.let {
                    val review = AddReviewBottomSheetDialogFragment.newInstance(
                        it, this
                    )
                    review.show(parentFragmentManager, "")
                }
            }

        }

        // When sample chapters are already stored offline, the sheet opens at once. Otherwise the
        // sample is fetched into sampleLiveData, whose observer opens the sheet on SUCCESS.
        view?.findViewById<AppCompatButton>(R.id.button_sample)?.setOnClickListener {
            val sampleContents = productViewModel.getProductContentsByIdOffline(
                selectedProduct?.id ?: "", true
            )

            if ((sampleContents?.size ?: 0) > 0) {
                VideoSampleContentBottomSheetFragment(
                    selectedProduct,
                    sampleContentCallback(this)
                ).show(parentFragmentManager, "sample")
            } else {
                productViewModel.getProductContentSample(
                    selectedProduct?.id ?: "",
                    sampleLiveData
                )
            }
        }
    }

    /**
     * Observed in observer() with the fragment as owner, so it outlives any one view.
     */
    private val sampleLiveData = MutableLiveData<Response<Chapter>>()


    /**
     * Works in two steps when the similar product is unknown: it fetches the first similar
     * product, and selectedSimilarProductCallback stores it and calls this method again to
     * navigate. With no similar products, nothing happens. The target screen is always marked
     * isSimilar.
     */
    private fun goToSimilarProduct() {
        if (similarProduct == null) {
            if ((selectedProduct?.similarProducts?.size ?: 0) > 0) {
                productViewModel.getProduct(
                    selectedProduct?.similarProducts?.get(
                        0
                    )?.productId ?: "", selectedSimilarProductCallback
                )
            }
        } else {
            if (similarProduct?.isVideo() == true) {
                findNavController().navigate(
                    VideoLandFragmentDirections.actionVideoLandFragmentSelf(
                        similarProduct?.id, isSimilar = true
                    )
                )
            } else {
                findNavController().navigate(
                    VideoLandFragmentDirections.actionVideoLandFragmentToBookLandFragment2(
                        similarProduct?.id, isSimilar = true
                    )
                )
            }
        }
    }

    override fun onClickProduct(product: Product, view: View?) {
        if (findNavController().currentDestination?.id == R.id.videoLandFragment) {
            // Videos reopen this same destination with a new id. All other products go to the
            // book screen.
            if (product.isVideo()) {
                findNavController().navigate(
                    VideoLandFragmentDirections.actionVideoLandFragmentSelf(product.id)
                )
            } else {
                findNavController().navigate(
                    VideoLandFragmentDirections.actionVideoLandFragmentToBookLandFragment2(product.id)
                )
            }
        }

    }

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    /**
     * All three callbacks stay null until observer() assigns them.
     */
    var selectedBookCallback: ((Response<Product>) -> Unit)? = null
    var selectedSimilarProductCallback: ((Response<Product>) -> Unit)? = null
    private var addReviewCallback: ((Response<JsonObject>) -> Unit)? = null
    /**
     * Builds the response handlers and starts observing the sample, but only while the fragment is
     * attached.
     */
    private fun observer() {
        if (isAdded) {
            // Every response is first passed to updateLoadingGroup on the main thread. On SUCCESS
            // with data, it stores and draws the product, and handles the deferred link log and
            // first review load. ERROR_SERVER shows the error layout only when no stored copy
            // exists. Any other status hides the error layout.
            selectedBookCallback = { response ->
                CoroutineScope(Dispatchers.Main).launch {
                    observeProductUpdate(this@VideoLandFragment, response)
                }
                if (response.status == Response.Status.SUCCESS) {
                    productIsExist = true
                    hideErrorLayout()
                    response.data?.let { book ->
                        val firstLinkLoad = linkLog
                        if (linkLog) {
                            linkLog = false
                            systemLog(book)
                        }
                        selectedProduct = response.data
                        updateUi(book)
                        if (firstLinkLoad) getReviews()
                    }
                } else if (response.status == Response.Status.ERROR_SERVER) {
                    // With a stored copy, the cached page stays up and the server error is not
                    // shown.
                    if (productViewModel.getProductOffline(args.bookId ?: "") == null) {
                        showErrorLayout(
                            response.message ?: "از اتصال دستگاه خود به اینترنت مطمئن شوید"
                        ) {
                            // The retry action is built around this fragment and invoked when the
                            // user taps retry.
                            retryLoad(this)
                        }
                    }
                } else {
                    hideErrorLayout()
                }
            }
            // SUCCESS opens the sample sheet and ERROR shows the server's first message. Any other
            // status shows the progress bar.
            sampleLiveData.observe(this) { response ->
                when (response.status) {
                    Response.Status.SUCCESS -> {
                        VideoSampleContentBottomSheetFragment(
                            selectedProduct,
                            sampleContentCallback(this)
                        ).show(parentFragmentManager, "sample")
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                    }
                    Response.Status.ERROR -> {
                        requireActivity().showErrorDialog(response.error)
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                    }
                    else -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
                    }
                }
            }

            // On SUCCESS with data, it stores the product and calls goToSimilarProduct again,
            // which now navigates, as long as this screen is still current.
            selectedSimilarProductCallback = { response ->
                if (response.status == Response.Status.SUCCESS) {
                    if (response.data != null) {
                        similarProduct = response.data
                        if (similarProduct != null && findNavController().currentDestination?.id == R.id.videoLandFragment) {
                            goToSimilarProduct()
                        }
                    }
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                } else if (response.status == Response.Status.ERROR) {
                    requireActivity().showErrorDialog(response.error)
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                } else {
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
                }
            }

            // Reports the outcome with a toast or dialog. Then, for every response, it fetches the
            // product and its reviews again so the rating and review count catch up.
            addReviewCallback = { response ->
                if (isAdded) {
                    when (response.status) {
                        Response.Status.SUCCESS -> {
                            view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                            toast("نظر شما با موفقیت ثبت شد")
                        }
                        Response.Status.ERROR_SERVER -> {
                            view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                            toast(response.message ?: "")
                        }
                        Response.Status.ERROR -> {
                            if (isAdded) {
                                view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                                showErrorDialog(response.error, true)
                            }
                        }
                        else -> {
                            view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
                        }
                    }
                }

                selectedProduct = productViewModel.getProduct(
                    selectedProduct?.id ?: args.bookId ?: "",
                    selectedBookCallback
                )
                getReviews()
            }
        }
    }

    /**
     * Set by updateUi from the current product; read for the director label and for the "more by
     * director" title.
     */
    var director: ProductObjectAttribute? = null

    /**
     * Draws the product and starts its follow-up loads. selectedProduct is set again on an IO
     * thread, so any caller's product becomes the current one.
     */
    fun updateUi(product: Product) {
        // The director query asks for 50 results starting at 0. Results arrive in getProducts,
        // which fills the "more by director" list.
        // set before the page is drawn below, which shows the director's name
        director = product.findDirector()
        GlobalScope.launch(Dispatchers.IO) {
            selectedProduct = product
            if (director != null) {
                productViewModel.getAuthorityMoreProduct(
                    arrayListOf(SearchFilterX.DIRECTOR_FILTER(director?.value ?: "")),
                    0,
                    50,
                    this@VideoLandFragment
                )
            }
        }
        // loadRelatedProducts runs on an IO thread, apart from the director query.
        CoroutineScope(Dispatchers.IO).launch {
            CoroutineScope(Dispatchers.IO).launch {
                showMoreProducts(this@VideoLandFragment)
            }
        }
        // The bookmark state and every view update below run on the main thread in separate
        // coroutines.
        updateBookmark()
        updateProductUi(product)
    }

    /**
     * Moves each related-products response onto the main thread before updateRelatedProducts
     * touches views.
     */
    var getRelatedProductsListener: (Response<RelatedProductResponse>) -> Unit = { productList ->
        CoroutineScope(Dispatchers.Main).launch {
            showRelatedProducts(this@VideoLandFragment, productList)
        }
    }

    /**
     * Each view is looked up by id and skipped when the view is gone, so a late call after the
     * view is destroyed does nothing.
     */
    private fun updateProductUi(product: Product) {
        GlobalScope.launch(Dispatchers.Main) {
            view?.findViewById<TextView>(R.id.text_book_title)?.text = product.name
            view?.findViewById<TextView>(R.id.text_director_name)?.apply {
                text = director?.value
                // INVISIBLE keeps the title's space in the layout while hiding it.
                if (director?.value.isNullOrEmpty()) requireView().findViewById<TextView>(R.id.text_director_name_title).visibility = View.INVISIBLE
            }
            view?.findViewById<TextView>(R.id.text_rate)?.apply {
                // One decimal place, for example 4.25 becomes "4.3"; no review data gives "0.0".
                text = String.format(
                    "%.1f",
                    product.productReview?.averageRating ?: 0.0
                )

            }
            view?.findViewById<TextView>(R.id.text_rate_count)?.apply {
                text = "${product.productReview?.totalReviews ?: 0} رای "
            }
            view?.findViewById<TextView>(R.id.text_narrator_content)?.apply {
                text = product.findNarrator()?.value
            }
            view?.findViewById<TextView>(R.id.text_has_content)?.apply {
                visibility = if (product.hasContent == true) View.VISIBLE else View.GONE
            }
            view?.findViewById<Group>(R.id.gp_narrator)?.apply {
                // Follows the narrator text set just above, so the whole narrator row hides when
                // there is no narrator.
                visibility = if (view?.findViewById<TextView>(R.id.text_narrator_content)?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            view?.findViewById<TextView>(R.id.text_description)?.apply {
                text = getProductHtmlDescription(product.fullDescription)
                // The description group is shown once the parsed HTML has any text.
                if (!getProductHtmlDescription(product.fullDescription).isNullOrEmpty()) {
                    view?.findViewById<Group>(R.id.gp_description)?.visibility = View.VISIBLE
                }
            }
            view?.findViewById<TextView>(R.id.text_description)?.apply {
                text = getProductHtmlDescription(product.fullDescription)
                if (!getProductHtmlDescription(product.fullDescription).isNullOrEmpty()) {
                    view?.findViewById<Group>(R.id.gp_description)?.visibility = View.VISIBLE
                }
            }
            if (isAdded) {
                // A null product or null duration is not equal to 0.0, so the time is still
                // written, formatted from 0.
                if (selectedProduct?.durationInMilliseconds != 0.0) {
                    view?.findViewById<TextView>(R.id.text_time)?.apply {
                        text = GoalCalculator.milliSecondToString(
                            requireContext(),
                            (selectedProduct?.durationInMilliseconds ?: 0.0).toLong()
                        )
                    }
                }
            }
            // A product with similar products also starts fetching the first one, storing the
            // result in similarProduct for the ebook button.
            view?.findViewById<Group>(R.id.gp_have_ebook)?.visibility =
                if ((product.similarProducts?.size ?: 0) > 0) {
                    getSimilarProduct(product.similarProducts?.get(0)!!)
                    View.VISIBLE
                } else {
                    View.GONE
                }
            setProductSa1(product)
            startEnterTransitionAfterLoadingImage(product)
            breadCrumbAdapter.onClickBreadCrumbListener = {
                showBreadCrumb(this@VideoLandFragment)
            }
            // Opens the first picture full size, only when that picture has a non-empty URL.
            view?.findViewById<ImageView>(R.id.image_cover_audio)?.setOnClickListener {
                if ((selectedProduct?.productPicture?.size ?: 0) > 0) {
                    if (!selectedProduct?.productPicture?.get(0)?.imageUrl.isNullOrEmpty()) {
                        ImageDialog(
                            requireContext(),
                            if ((selectedProduct?.productPicture?.size ?: 0) > 0) selectedProduct?.productPicture?.get(0)?.imageUrl
                                ?: "" else ""
                        ).show()
                    }
                }
            }
            // The bar shows exactly when at least one of its two buttons below shows: add needs
            // hasContent, and sample needs indexUrl or hasSampleProduct.
            view?.findViewById<ConstraintLayout>(R.id.cnl_bootom_bar)?.apply {
                visibility =
                    if (product.hasContent == true || !product.indexUrl.isNullOrEmpty() || product.hasSampleProduct == true) View.VISIBLE else View.GONE
            }
            view?.findViewById<AppCompatButton>(R.id.button_add_to_library)?.apply {
                visibility = if (product.hasContent == true) View.VISIBLE else View.GONE
            }
            view?.findViewById<AppCompatButton>(R.id.button_sample)?.apply {
                visibility =
                    if (!product.indexUrl.isNullOrEmpty() || product.hasSampleProduct == true) View.VISIBLE else View.GONE
            }
            // Null until the product is known.
            view?.findViewById<AppCompatButton>(R.id.button_add_to_library)?.text =
                getPurchaseButtonStatus()
        }
    }

    /**
     * Progress is set to the end (1) for saved products or the start (0) otherwise, so the state
     * shows without animating. A tap plays forward at speed 3 to save, or backward at -3 to
     * remove.
     */
    private fun updateBookmark() {
        GlobalScope.launch(Dispatchers.Main) {
            val isInBookMark = selectedProduct?.existInWishList == true
            view?.findViewById<LottieAnimationView>(R.id.lottie_bookmark)?.apply {

                if (isInBookMark) progress = 1f else progress = 0f
            }
            view?.findViewById<LottieAnimationView>(R.id.lottie_bookmark)?.setOnClickListener {
                if (selectedProduct?.existInWishList == true) {
                    requireView().findViewById<LottieAnimationView>(R.id.lottie_bookmark).speed =
                        -3f
                    requireView().findViewById<LottieAnimationView>(R.id.lottie_bookmark).playAnimation()
                    removeFromBookMark()
                } else {
                    requireView().findViewById<LottieAnimationView>(R.id.lottie_bookmark).speed =
                        3f
                    requireView().findViewById<LottieAnimationView>(R.id.lottie_bookmark).playAnimation()
                    addToBookmark()
                }
            }
        }
    }

    /**
     * The flag flips before the request, and wishListStatus keeps or reverts it when the answer
     * arrives.
     */
    private fun removeFromBookMark() {
        selectedProduct?.existInWishList = false
        productViewModel.deleteFromWishList(
            productId = selectedProduct?.id ?: "",
            wishListCallback = this
        )
    }

    private fun addToBookmark() {
        selectedProduct?.existInWishList = true
        productViewModel.addToWishList(
            productId = selectedProduct?.id ?: "",
            wishListCallback = this
        )

    }


    /**
     * Decision order: no product does nothing; not signed in goes to the account tab; no access
     * goes to plans; access without a library entry adds it, with the answer arriving in
     * addToLibraryCallback. An entry already in the library causes no action here.
     */
    private fun addToLibrary() {
        if (selectedProduct != null) {
            if (productViewModel.checkAuthenticated()) {
                selectedProduct?.let {
                    if (it.hasAccess == true) {
                        if (selectedProduct?.existInLibrary == true) {
                            if (it.isAudio()) {
                                when (findNavController().currentDestination?.id) {
                                    R.id.audioLandFragment -> {

                                    }
                                    else -> {

                                    }
                                }
                            }
                        } else {
                            libraryViewModel.addToLibrary(it, this)
                        }

                    } else {
                        if (findNavController().currentDestination?.id == R.id.videoLandFragment) {
                            findNavController().navigate(
                                VideoLandFragmentDirections.actionVideoLandFragment2ToPlansFragment2()
                            )
                        }

                    }
                }
            } else {
                (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId =
                    R.id.accountGraph
            }
        }
    }

    /**
     * Set when a stored copy is found before loading, and after any successful product response.
     */
    var productIsExist = false

    /**
     * Follows the same order as addToLibrary. In the library, audio and video read "play" and
     * other types "read". With access but not in the library it reads "add". Otherwise, whether
     * signed out or without access, it reads "purchase_subscription".
     */
    private fun getPurchaseButtonStatus(): String? {
        return if (selectedProduct == null) {
            null
        } else {
            if (productViewModel.checkAuthenticated()) {
                if (selectedProduct?.hasAccess == true) {
                    if (selectedProduct?.existInLibrary == true) {
                        if (selectedProduct?.isAudio() == true) getString(R.string.play)
                        else if (selectedProduct?.isVideo() == true) getString(R.string.play)
                        else getString(R.string.read)
                    } else getString(R.string.add)
                } else getString(R.string.purchase_subscription)
            } else getString(R.string.purchase_subscription)
        }
    }


    /**
     * Loads the first picture with centre crop and 20-pixel rounded corners. Without pictures the
     * URL is empty. isAudio is false for videos, so they get the book placeholder.
     */
    private fun startEnterTransitionAfterLoadingImage(product: Product) {
        if (view?.findViewById<ImageView>(R.id.image_cover_audio) != null) {
            Glide.with(requireActivity())
                .load(
                    if ((product.productPicture?.size ?: 0) > 0) product.productPicture?.get(0)?.imageUrl
                        ?: "" else ""
                ).apply(
                    RequestOptions().transform(CenterCrop(), RoundedCorners(20))
                ).placeholder(
                    if (product.isAudio()) R.drawable.default_image_audio_item else R.drawable.default_image_book_item
                ).into(requireView().findViewById(R.id.image_cover_audio))
        }
    }

    val relatedProductsAdapter = HomeProductAdapter()

    /**
     * Uses the getProduct overload without a callback, and its return value, possibly null,
     * becomes similarProduct directly.
     */
    private fun getSimilarProduct(product: SimilarProduct) {
        similarProduct = productViewModel.getProduct(product.productId)
    }

    /**
     * Fills two attribute rows. With a translator, row 1 holds the translator and row 2 the
     * publisher. Without one, row 1 holds the publisher and row 2 is hidden. For example, a
     * product with only a publisher shows the publisher in row 1; one with neither shows an empty
     * row 1 with its title hidden.
     */
    private fun setProductSa1(product: Product) {
        val translator = product.findTranslator()
        if (translator == null) {
            val publisher = product.findPublisher()
            view?.findViewById<TextView>(R.id.text_sa_title1)?.text =
                publisher?.valueName ?: kotlin.run {
                    view?.findViewById<TextView>(R.id.text_sa_title1)?.visibility = View.GONE
                    ""
                }
            view?.findViewById<TextView>(R.id.text_sa_content1)?.text =
                publisher?.value ?: ""
            view?.findViewById<TextView>(R.id.text_sa_content1)?.setOnClickListener {
                // The attribute is read from selectedProduct again at tap time, not captured from
                // the product drawn here.
                if (findNavController().currentDestination?.id == R.id.videoLandFragment) {
                    selectedProduct?.let {
                        val attribute = it.findPublisher()
                        if (attribute != null) {
                            findNavController().navigate(
                                VideoLandFragmentDirections.actionVideoLandFragmentToAuthorLandFragment(
                                    attribute
                                )
                            )
                        }
                    }
                }
            }
            view?.findViewById<TextView>(R.id.text_sa_title2)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.text_sa_content2)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.text_sa_content1)
                ?.setOnClickListener {
                    if (findNavController().currentDestination?.id == R.id.videoLandFragment) {
                        selectedProduct?.let {
                            val attribute = it.findTranslator()
                            if (attribute != null) {
                                findNavController().navigate(
                                    VideoLandFragmentDirections.actionVideoLandFragmentToAuthorLandFragment(
                                        attribute
                                    )
                                )
                            }
                        }
                    }
                }
            view?.findViewById<TextView>(R.id.text_sa_title1)?.text =
                translator.valueName ?: ""
            view?.findViewById<TextView>(R.id.text_sa_content1)?.text =
                translator.value ?: ""
            setProductSa2(product)
        }
    }

    /**
     * Row 2 always shows the publisher and follows the same rules as row 1: the title hides
     * without valueName, and a tap opens the author screen.
     */
    private fun setProductSa2(product: Product) {
        val publisher = product.findPublisher()
        view?.findViewById<TextView>(R.id.text_sa_title2)?.text =
            publisher?.valueName ?: kotlin.run {
                view?.findViewById<TextView>(R.id.text_sa_title2)?.visibility = View.GONE
                ""
            }
        view?.findViewById<TextView>(R.id.text_sa_content2)?.text =
            publisher?.value ?: ""
        view?.findViewById<TextView>(R.id.text_sa_content2)?.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.videoLandFragment) {
                selectedProduct?.let {
                    val attribute = it.findPublisher()
                    if (attribute != null) {
                        findNavController().navigate(
                            VideoLandFragmentDirections.actionVideoLandFragmentToAuthorLandFragment(
                                attribute
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Null in gives null out. API 24 and above parse in compact mode, and older versions use the
     * single-argument form.
     */
    private fun getProductHtmlDescription(fullDescription: String?): CharSequence? {
        return if (fullDescription == null) null
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
            fullDescription,
            Html.FROM_HTML_MODE_COMPACT
        )
        else Html.fromHtml(fullDescription)
    }


    /**
     * Receives the director query's answer. It drops the product on this screen by id, so a
     * director with three products including this one lists two. The group is shown only when
     * something remains, and the title ends with the director's name.
     */
    override fun getProducts(productList: Response<ArrayList<Product>>) {
        if (productList.status == Response.Status.SUCCESS) {
            val list = productList.data
            if (list != null && list.size > 0) {
                val audioList = list.filter {
                    it.id != (selectedProduct?.id ?: args.bookId)
                }
                if (!audioList.isNullOrEmpty()) {
                    val newList = arrayListOf<Product>()
                    newList.addAll(audioList)
                    thisAuthorProductsAdapter.setProducts(newList)
                    view?.findViewById<Group>(R.id.gp_more_author_products)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.text_more_products_title)?.text =
                        "سایر کتاب های ${director?.value}"
                }
            }
        }
    }

    private var thisAuthorProductsAdapter = HomeProductAdapter()

    /**
     * Passes the description view's current line count, or 0 without a view, to the sheet.
     */
    private fun seeMoreDescription() {
        selectedProduct?.let {
            if (isAdded) {
                val productTitle = selectedProduct?.name ?: ""
                val description = selectedProduct?.fullDescription ?: ""
                ProductDescriptionBottomSheetFragment(
                    productTitle,
                    description,
                    view?.findViewById<TextView>(R.id.text_description)?.lineCount ?: 0
                ).show(parentFragmentManager, "")
            }
        }
    }

    /**
     * Null entries are removed from the attribute list, and a product without one passes null.
     */
    private fun seeMoreDetails() {
        selectedProduct?.let {
            if (isAdded) {
                ProductObjectSaBottomSheetFragment(
                    productName = selectedProduct?.name ?: "",
                    objectSa = selectedProduct!!.productObjectAttribute?.filterNotNull()?.let { ArrayList(it) }
                ).show(parentFragmentManager, "")
            }
        }
    }


    /**
     * The progress bar follows the loading state.
     */
    override fun addToLibraryCallback(response: Response<Product>) {
        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
            if (response.isLoading()) View.VISIBLE else View.GONE
        // The product is fetched again after every answer, so the library state and button
        // label catch up. A fetch on loading could answer last and undo it.
        if (!response.isLoading())
            productViewModel.getProduct(selectedProduct?.id ?: "", selectedBookCallback)
    }

    /**
     * SUCCESS stores the new state locally and redraws. ERROR_SERVER undoes the earlier flip by
     * negating the current flag, stores it, redraws and shows the server message. ERROR clears the
     * flag and offers a dialog that leads to the account tab. For example, saving while the server
     * rejects turns the flag from true back to false and resets the animation to 0.
     */
    override fun wishListStatus(status: Boolean, response: Response<String>) {
        if (isAdded) {
            if (response.status == Response.Status.SUCCESS) {
                selectedProduct?.existInWishList = status
                selectedProduct?.let {
                    productViewModel.addProduct(
                        it
                    )
                }
                updateBookmark()
            } else if (response.status == Response.Status.ERROR_SERVER) {
                selectedProduct?.apply {
                    existInWishList = !(existInWishList ?: false)
                }
                selectedProduct?.let {
                    productViewModel.addProduct(
                        it
                    )
                }
                updateBookmark()
                showErrorDialog("خطا", response.message ?: "")
            } else if (response.status == Response.Status.ERROR) {
                selectedProduct?.existInWishList = false
                updateBookmark()
                showErrorDialog(response.error) {
                    (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId =
                        R.id.accountGraph
                }
            }
        }
    }

    /**
     * Tab the library switch came from: 1 when home was selected, 2 otherwise, and -1 until the
     * first switch.
     */
    private var graphId: Int? = -1


    /**
     * Sent with LocalBroadcastManager, so it stays inside the app process. Null extras are put as
     * they are.
     */
    private fun sendMessage(sampleUri: String? = null, homeEpub: String? = null) {
        if (isAdded) {
            val intent = Intent("BROADCAST_PLAY_AUDIO_BOOK")
            intent.putExtra("sampleEpub", sampleUri)
            intent.putExtra("homeEpub", homeEpub)
            intent.putExtra("navId", graphId)

            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }
    }


    var productReviewLiveData: MutableLiveData<Response<ReviewResponseBody>>? = MutableLiveData()
    var reviewsAdapter = BookCommentHorizontalAdapter()

    /**
     * A missing rating is sent as 1 and a missing title as an empty string. The answer arrives in
     * addReviewCallback.
     */
    override fun addedReview(review: Review) {
        productViewModel.addProductReview(
            review.productId ?: "",
            review.rating?.toFloat() ?: 1f,
            review.title ?: "",
            review.reviewText,
            addReviewCallback
        )
    }

    /**
     * 0 means the object carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    /**
     * Only the first result message is shown. With no error body or no messages, no dialog
     * appears.
     */
    fun showErrorDialog(
        errorBody: ErrorResponseModel?,
        cancelable: Boolean = true,
        onClickListener: (() -> Unit)? = null
    ) {
        if ((errorBody?.resultMessages?.size ?: 0) > 0) {
            ErrorDialog(
                requireActivity(),
                "توجه",
                errorBody?.resultMessages?.get(0)?.message,
                onClickListener,
                cancelable,
                R.layout.dialog_error_wish_list
            ).show()
        }
    }

    /**
     * Broadcasts the query locally under "BUNDLE_QUERY"; a null query is sent as null.
     */
    internal fun sendSearchMessage(query: String?) {
        if (isAdded) {
            val intent = Intent("BROADCAST_SEARCH")
            intent.putExtra("BUNDLE_QUERY", query)
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }
    }

    /**
     * Code 1 comes from sampleContentCallback. With the permission now held and an index URL
     * present, the index opens in the PDF screen.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (checkRequiredPermission()) {
                if (findNavController().currentDestination?.id == R.id.videoLandFragment) {
                    selectedProduct?.let {
                        val index = it.indexUrl
                        if (index != null) {
                            findNavController().navigate(
                                VideoLandFragmentDirections.actionVideoLandFragmentToPdfFragment(
                                    Uri.parse(index)
                                )
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Each helper below passes this fragment to a single member or action and adds no logic of its
     * own.
     */
    private fun observeProductUpdate(fragment: VideoLandFragment, response: Response<Product>) =
        fragment.updateLoadingGroup(response)

    private fun retryLoad(fragment: VideoLandFragment) = RetryProductLoadAction(fragment).invoke()

    private fun showMoreProducts(fragment: VideoLandFragment) = fragment.loadRelatedProducts()

    private fun showRelatedProducts(fragment: VideoLandFragment, productList: Response<RelatedProductResponse>) =
        fragment.updateRelatedProducts(productList)

    private fun showBreadCrumb(fragment: VideoLandFragment) {
    }

    // The sheet plays the sample itself; its contents entry (true) opens the index as a PDF once
    // storage may be used (request code 1)
    private fun sampleContentCallback(fragment: VideoLandFragment): (Boolean) -> Unit = { isContents ->
        if (isContents) fragment.preDefaultPermissionDialog {
            // Request code 1 is matched in onRequestPermissionsResult.
            fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
    }

    /**
     * Without the permission, a dialog explains the request first and its button runs
     * onClickListener. With it already held, onClickListener runs at once. Nothing happens while
     * the fragment is detached.
     */
    internal fun preDefaultPermissionDialog(onClickListener: (() -> Unit)? = null) {
        if (isAdded) {
            if (!checkRequiredPermission()) ErrorDialog(
                requireContext(),
                "اجازه دسترسی",
                "اپلیکیشن لیبرا به جهت ذخیره سازی، دانلود و اجرای کتابها نیاز به صدور مجوز هایی از جانب شما دارد. لطفا پیغام بعدی را تایید نمایید.",
                onClickListener
            ).show() else onClickListener?.invoke()
        }
    }



}
