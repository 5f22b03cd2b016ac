/*
 * Shows one audiobook's detail page: it loads the product by id or by link, draws its fields, and
 * fills the reviews, the author's other products and the related products. It also handles the
 * library, wishlist, sample, share and navigation actions. onCreate builds the view models and the
 * sample observer. onCreateView inflates the layout only once and keeps it in myView, so returning
 * to the page reuses the drawn view. onViewCreated must run setCallbacks before startLand, because
 * the fetches pass selectedBookCallback, which onDestroyView clears again. Most steps read and
 * write the shared selectedProduct, and many of them re-check isAdded and the current navigation
 * destination before touching views or navigating.
 */
package com.elsavik.ui.product.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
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
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.SimpleExoPlayer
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
import com.elsavik.service.MediaPlaybackService
import com.elsavik.ui.dialog.ErrorDialog
import com.elsavik.ui.home.adapter.HomeProductAdapter
import com.elsavik.ui.home.callback.ProductOnClickListener
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.adapter.BreadCrumbAdapter
import com.elsavik.ui.product.callback.AddToLibraryFragmentCallback
import com.elsavik.ui.product.callback.ProductListCallback
import com.elsavik.ui.product.dialog.AddReviewBottomSheetDialogFragment
import com.elsavik.ui.product.dialog.AudioSampleContentBottomSheetFragment
import com.elsavik.ui.product.dialog.ImageDialog
import com.elsavik.ui.product.dialog.callback.AddReviewCallback
import com.elsavik.ui.search.fragment.land.BookCommentHorizontalAdapter
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.checkRequiredPermission
import com.elsavik.utils.findNarrator
import com.elsavik.utils.findPublisher
import com.elsavik.utils.findTranslator
import com.elsavik.utils.findWriter
import com.elsavik.utils.hideErrorLayout
import com.elsavik.utils.initial
import com.elsavik.utils.isAudio
import com.elsavik.utils.isLoading
import com.elsavik.utils.player.MediaService
import com.elsavik.utils.showErrorDialog
import com.elsavik.utils.showErrorLayout
import com.elsavik.utils.showStatusBar
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.library.LibraryViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import com.mcxiaoke.koi.ext.toast
import dagger.android.support.DaggerFragment
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.support.v4.share

/**
 * Several interfaces route view-model answers back here: getProducts receives the author's other
 * products, addToLibraryCallback the library change, wishListStatus the wishlist change, and
 * addedReview the review sheet's result.
 */
class AudioLandFragment : DaggerFragment(), ProductOnClickListener, ProductListCallback,
        AddToLibraryFragmentCallback, WishListCallback, AddReviewCallback {

    lateinit var libraryViewModel: LibraryViewModel

    lateinit var productViewModel: ProductViewModel

    /**
     * Receives every answer of a product fetch, from loading to success or error. It is set in
     * setCallbacks, passed to each getProduct or getProductByLink call, and set to null in
     * onDestroyView.
     */
    var selectedBookCallback: ((Response<Product>) -> Unit)? = null
    /**
     * The first similar product. goToSimilarProduct treats null as "not fetched yet" and requests
     * it; once it is set, goToSimilarProduct navigates instead.
     */
    var similarProduct: Product? = null

    /**
     * getProductContentSample fills it, and the observer registered in observer() turns a success
     * into the sample sheet.
     */
    private val sampleLiveData = MutableLiveData<Response<Chapter>>()
    /**
     * Outlives onDestroyView, so the same inflated view and its adapters come back when the page
     * is shown again; only onDestroy clears it.
     */
    private var myView: View? = null
    var selectedSimilarProductCallback: ((Response<Product>) -> Unit)? = null
    /**
     * The product on screen. null means nothing has been loaded yet, which startLand uses to
     * choose between fetching and redrawing.
     */
    var selectedProduct: Product? = null
    private var addReviewCallback: ((Response<JsonObject>) -> Unit)? = null
    private val thisAuthorProductsAdapter = HomeProductAdapter()
    /**
     * Passed to getProductReview; onDestroyView sets it to null.
     */
    var productReviewLiveData: MutableLiveData<Response<ReviewResponseBody>>? = MutableLiveData()
    val args: AudioLandFragmentArgs by navArgs()
    /**
     * The writer attribute, set by updateUi; updateProductUi shows it as the author name and
     * getProducts uses it in the section title.
     */
    var author: ProductObjectAttribute? = null
    val relatedProductsAdapter = HomeProductAdapter()
    var reviewsAdapter = BookCommentHorizontalAdapter()
    var simpleExoPlayer: SimpleExoPlayer? = null
    /**
     * Posts updateProgressAction; onStop removes everything pending on it.
     */
    var handler = Handler()

    /**
     * The related-products request is made from an IO coroutine, so this listener moves to the
     * main dispatcher before loadRelatedProducts touches views.
     */
    var getRelatedProductsListener: (Response<RelatedProductResponse>) -> Unit = {
        CoroutineScope(Dispatchers.Main).launch { loadRelatedProducts(it) }
    }

    @Inject
    lateinit var breadCrumbAdapter: BreadCrumbAdapter

    /**
     * True when the page was opened without an id, so the OPEN log waits; selectedBookCallback
     * logs it once the product arrives and then clears the flag.
     */
    private var linkLog = false

    private val TAG = AudioLandFragment::class.java.simpleName

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    var mediaController: MediaControllerCompat? = null
    private var mMediaBrowser: MediaBrowserCompat? = null

    /**
     * updateProgress posts this action again after 1000 ms, so once started it repeats every
     * second until onStop clears the handler.
     */
    private var updateProgressAction = Runnable {
        updateProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view models are scoped to this fragment, so they last as long as the fragment and
        // outlive its view.
        productViewModel = ViewModelProviders.of(this, viewModelProvidersFactory).get(ProductViewModel::class.java)
        libraryViewModel = ViewModelProviders.of(this, viewModelProvidersFactory).get(LibraryViewModel::class.java)
        // Runs once per fragment instance, because onCreate is not repeated when only the view is
        // rebuilt.
        observer()

        thisAuthorProductsAdapter.productOnClickListener = this
        relatedProductsAdapter.productOnClickListener = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The layout is inflated only the first time. The transition names come from bookId, e.g.
        // "42" for the cover and "421" for the scroll view, so a shared-element transition can
        // match the cover.
        if (myView == null) {
            myView = inflater.inflate(R.layout.fragment_audio_land, container, false)
            myView?.findViewById<ImageView>(R.id.image_cover_audio)?.transitionName = args.bookId
            myView?.findViewById<NestedScrollView>(R.id.nested_scroll_view)?.transitionName = args.bookId + "1"
        }
        return myView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Has to come first, because startLand hands selectedBookCallback to the fetch; without it
        // the fetch would get null and the page would not redraw on the answer.
        setCallbacks()
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(R.transition.share_element)
        startLand()
        // With null, the log uses args.bookId, or it is deferred through linkLog when the page was
        // opened by link.
        systemLog(null)
    }

    private fun startLand() {
        if (isAdded)
            requireActivity().showStatusBar()
        if (isAdded) {
            initial()

            // A null selectedProduct means the first load, so the product is fetched. When the
            // kept view is shown again, the cached product is redrawn without a new request.
            if (selectedProduct == null) {
                // The breadcrumb list scrolls horizontally.
                getView()?.findViewById<RecyclerView>(R.id.rv_bread_crumb)?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                getView()?.findViewById<RecyclerView>(R.id.rv_bread_crumb)?.adapter = breadCrumbAdapter
                config()
                // getProduct and getProductByLink return a product that is drawn at once when
                // non-null; the callback may later draw a newer answer again.
                CoroutineScope(Dispatchers.Main).launch {

                    if (args.bookId != null) {

                        // Records whether an offline copy exists before the network answer
                        // arrives.
                        productIsExist = productViewModel.getProductOffline(args.bookId ?: "") != null

                        selectedProduct = productViewModel.getProduct(args.bookId ?: "", selectedBookCallback)
                        selectedProduct?.let { updateUi(it) }
                        getReviews()
                    } else if (args.link != null) {
                        selectedProduct = productViewModel.getProductByLink(args.link ?: "", selectedBookCallback)
                        selectedProduct?.let { updateUi(it) }
                        getReviews()
                    }

                }
                // Runs as soon as the launch above is scheduled, without waiting for its body.
                setSamplePlayer()
            } else {
                config()
                // The !! holds because this branch is only taken when selectedProduct is not null.
                updateUi(selectedProduct!!)
            }
        }
    }

    private fun setCallbacks() {
        selectedBookCallback = {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                // Only the loading indicator update is moved to the main dispatcher; the when
                // below runs on the thread that delivered the answer.
                updateLoading(it)

            }
            when {
                it.status == Response.Status.SUCCESS -> {
                    productIsExist = true
                    hideErrorLayout()
                    it.data?.let { product ->

                        val firstLinkLoad = linkLog
                        if (linkLog) {
                            linkLog = false
                            systemLog(product)
                        }

                        selectedProduct = it.data
                        updateUi(product)
                        if (firstLinkLoad) getReviews()
                    }
                }
                // The error layout is shown only when no offline copy exists for args.bookId; a
                // page opened by link looks up "" here. When the response has no message, a fixed
                // fallback text is used. Retry repeats the same fetch, by id or by link.
                it.status == Response.Status.ERROR_SERVER -> if (productViewModel.getProductOffline(args.bookId
                                ?: "") == null)
                    showErrorLayout(it.message
                            ?: "از اتصال دستگاه خود به اینترنت مطمئن شوید", retryFunction = {
                        selectedProduct = if (args.bookId != null) productViewModel.getProduct(args.bookId ?: "", selectedBookCallback)
                        else productViewModel.getProductByLink(args.link ?: "", selectedBookCallback)
                    })
                else -> hideErrorLayout()
            }
        }

        // Used by goToSimilarProduct: on success goToSimilarProduct opens the similar product, and the
        // progress bar is shown only while loading.
        selectedSimilarProductCallback = {
            when {
                it.status == Response.Status.SUCCESS -> {
                    if (it.data != null) {
                        similarProduct = it.data
                        // The destination check keeps a late answer from navigating after the user
                        // has already left; navigating with an action that does not start at the
                        // current destination throws.
                        similarProduct?.let { if (findNavController().currentDestination?.id == R.id.audioLandFragment) goToSimilarProduct() }
                    }
                    getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                }
                it.status == Response.Status.ERROR -> {
                    requireActivity().showErrorDialog(it.error)
                    getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                }
                else -> getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
            }
        }

        // After each status is handled, including loading, the product and its reviews are fetched
        // again, so the rating, count and list can pick up the new review.
        addReviewCallback = { response: Response<JsonObject> ->
            if (isAdded)
                when {
                    response.status == Response.Status.SUCCESS -> {
                        getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                        toast(getString(R.string.submit_review_toast))
                    }
                    response.status == Response.Status.ERROR_SERVER -> {
                        getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                        toast(response.message
                                ?: "")
                    }
                    response.status == Response.Status.ERROR -> {
                        if (isAdded) {
                            getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                            showErrorDialog(response.error, true)
                        }
                    }
                    else -> getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
                }

            selectedProduct = productViewModel.getProduct(selectedProduct?.id ?: args.bookId
                    ?: "", selectedBookCallback)
            getReviews()
        }
    }

    /**
     * Visible only while the response is in the loading state.
     */
    private fun updateLoading(response: Response<Product>) {
        getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = if (response.isLoading()) View.VISIBLE else View.GONE
    }

    private fun systemLog(product: Product?) {
        // Logs when either the product id or args.bookId is known. For example, a page opened by
        // link calls this first with null, sets linkLog, and logs later with the loaded product.
        if ((product?.id ?: args.bookId) != null)
            CoroutineScope(Dispatchers.IO).launch {
                productViewModel.logSystemAction("OPEN", 101, System.currentTimeMillis(), "AudioLandFragment", "", product?.id
                        ?: args.bookId, "Product", false)
            }
        else {
            linkLog = true
        }
    }

    /**
     * Looks among the cached contents for an entry of type "Audio Sample". If the playback service
     * is playing that chapter, it starts the once-a-second progress loop; with no service, nothing
     * matches.
     */
    private fun setSamplePlayer() {
        CoroutineScope(Dispatchers.IO).launch {
            val audioSamples = productViewModel.getProductContentsByIdOffline(selectedProduct?.id
                    ?: "", true)?.firstOrNull { it.type == "Audio Sample" }

            if (audioSamples != null && audioSamples.id == MediaService.mService?.getPlayingChapter()?.id)
                updateProgress()
        }
    }

    private fun getReviews() {
        CoroutineScope(Dispatchers.Main).launch {
            if (isAdded) {
                // Asks for the first reviews with arguments 0 and 10, falling back to args.bookId
                // when no product is loaded yet.
                val liveData = productViewModel.getProductReview(selectedProduct?.id ?: args.bookId
                        ?: "", 0, 10, productReviewLiveData)

                // Observes with the view's lifecycle owner; when there is no view, the coroutine
                // returns without observing.
                liveData?.observe(viewLifecycleOwnerLiveData.value ?: return@launch, Observer {
                    // An empty or null list leaves the review group as it was; only a non-empty
                    // list shows it and replaces the adapter's data.
                    if ((it?.size ?: 0) > 0) {
                        getView()?.findViewById<Group>(R.id.gp_reviews)?.visibility = View.VISIBLE
                        reviewsAdapter.setBookComments(it?.toMutableList())
                    }
                })
            }
        }
    }

    private fun config() {
        // Adapters are set only when missing, so redrawing the kept view does not reset the lists.
        if (getView()?.findViewById<RecyclerView>(R.id.rv_reviews)?.adapter == null) {
            getView()?.findViewById<RecyclerView>(R.id.rv_reviews)?.adapter = reviewsAdapter
            // Returning true lets each draw go ahead.
            getView()?.findViewById<RecyclerView>(R.id.rv_reviews)?.viewTreeObserver?.addOnPreDrawListener {
                true
            }
        }
        if (getView()?.findViewById<RecyclerView>(R.id.rv_more_products)?.adapter == null)
            getView()?.findViewById<RecyclerView>(R.id.rv_more_products)?.adapter = thisAuthorProductsAdapter
        if (getView()?.findViewById<RecyclerView>(R.id.rv_related_products)?.adapter == null)
            getView()?.findViewById<RecyclerView>(R.id.rv_related_products)?.adapter = relatedProductsAdapter

        getView()?.findViewById<ImageButton>(R.id.img_button_ebook)?.setOnClickListener { onEbookClick(this) }
        getView()?.findViewById<TextView>(R.id.text_have_book)?.setOnClickListener { onEbookClick(this) }
        getView()?.findViewById<ImageButton>(R.id.img_button_share)?.setOnClickListener { onShareClick(this) }
        getView()?.findViewById<TextView>(R.id.text_your_review)?.setOnClickListener {  }
        getView()?.findViewById<TextView>(R.id.text_reviews_see_more)?.setOnClickListener { onSeeMoreReviewsClick(this) }
        getView()?.findViewById<TextView>(R.id.text_author_name)?.setOnClickListener { onAuthorClick(this) }
        getView()?.findViewById<TextView>(R.id.text_narrator_content)?.setOnClickListener { onNarratorClick(this) }
        getView()?.findViewById<TextView>(R.id.text_read_more)?.setOnClickListener { seeMoreDescription() }
        getView()?.findViewById<TextView>(R.id.text_more)?.setOnClickListener { seeMoreDetails() }

        getView()?.findViewById<AppCompatButton>(R.id.button_add_to_library)?.setOnClickListener { onAddToLibraryClick() }
        // Replaces the empty listener set on the same view earlier in this method.
        getView()?.findViewById<TextView>(R.id.text_your_review)?.setOnClickListener { onWriteReviewClick() }
        getView()?.findViewById<AppCompatButton>(R.id.button_sample)?.setOnClickListener { onSampleClick() }
    }

    private fun onEbookClick(fragment: AudioLandFragment) {
        // A page that was itself opened as a similar product goes back instead of opening yet
        // another page.
        if (!fragment.args.isSimilar)
            fragment.goToSimilarProduct()
        else findNavController().navigateUp()
    }

    private fun onShareClick(fragment: AudioLandFragment) {
        if (fragment.isAdded) {
            // Logs the click before opening the share chooser. The text is the product link, or ""
            // when no product is loaded, and the app name is the subject.
            fragment.productViewModel.logSystemAction("CLICK", 103, System.currentTimeMillis(), "AudioLandFragment", "", fragment.args.bookId, "Product", false)
            share(fragment.selectedProduct?.link
                    ?: "", fragment.resources.getString(R.string.app_name))
        }
    }

    private fun onSeeMoreReviewsClick(fragment: AudioLandFragment) {
        // Uses the loaded product id, then args.bookId, then "".
        fragment.findNavController().navigate(AudioLandFragmentDirections.actionAudioLandFragmentToAllReviewsFragment(fragment.selectedProduct?.id
                ?: fragment.args.bookId ?: ""))
    }

    private fun onAuthorClick(fragment: AudioLandFragment) {
        if (fragment.findNavController().currentDestination?.id == R.id.audioLandFragment)
            fragment.selectedProduct?.let {
                it.findWriter()?.let { it1 ->
                    fragment.findNavController().navigate(AudioLandFragmentDirections.actionAudioLandFragmentToAuthorLandFragment(it1))
                }
            }
    }

    /**
     * Opens the same author page as onAuthorClick, but with the narrator attribute.
     */
    private fun onNarratorClick(fragment: AudioLandFragment) {
        if (fragment.findNavController().currentDestination?.id == R.id.audioLandFragment)
            fragment.selectedProduct?.let {
                it.findNarrator()?.let { it1 ->
                    fragment.findNavController().navigate(AudioLandFragmentDirections.actionAudioLandFragmentToAuthorLandFragment(it1))
                }
            }
    }

    /**
     * True once an offline copy is found or a fetch succeeds.
     */
    var productIsExist = false

    private fun onAddToLibraryClick() {
        // When the product is already in the library, an audiobook opens its player. Any other
        // product switches the bottom bar to the library tab and broadcasts its id.
        if (selectedProduct?.existInLibrary == true) {
            if (selectedProduct?.isAudio() == true) {
                if (findNavController().currentDestination?.id == R.id.audioLandFragment)
                    findNavController().navigate(AudioLandFragmentDirections.actionAudioLandFragment2ToAudioBookFragment(selectedProduct?.id
                            ?: ""))
            } else {
                // Remembers the tab the user came from, 1 for home and 2 for any other, so the
                // broadcast can carry it as navId.
                graphId = if ((requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId == R.id.homeGraph) 1 else 2
                (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId = R.id.libraryGraph
                sendMessage(null, selectedProduct?.id)
            }
        }
        // Runs in every case. For an audiobook already in the library, its own navigation is
        // skipped because the destination changed in the step above.
        addToLibrary()
    }

    private fun onWriteReviewClick() {
        if (findNavController().currentDestination?.id == R.id.audioLandFragment)
            selectedProduct?.let { AddReviewBottomSheetDialogFragment.newInstance(it, this).show(parentFragmentManager, "") }
    }

    /**
     * -1 until onAddToLibraryClick sets it to 1 or 2.
     */
    private var graphId: Int? = -1

    private fun onSampleClick() {
        val productContentsByIdOffline = productViewModel.getProductContentsByIdOffline(selectedProduct?.id
                ?: "", true)

        // Cached contents open the sheet at once; otherwise the sample is requested and the
        // sampleLiveData observer opens the sheet when it arrives.
        if ((productContentsByIdOffline?.size ?: 0) > 0) {
            AudioSampleContentBottomSheetFragment(selectedProduct, sampleContentCallback(this)).show(parentFragmentManager, "sample")
        } else
            productViewModel.getProductContentSample(selectedProduct?.id
                    ?: "", sampleLiveData)
    }

    // The sheet plays the sample itself; its contents entry (true) opens the index as a PDF once
    // storage may be used (request code 1)
    private fun sampleContentCallback(fragment: AudioLandFragment): (Boolean) -> Unit = { isContents ->
        if (isContents) fragment.preDefaultPermissionDialog {
            fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
    }

    /**
     * Builds a start intent for the playback service with the product, the chapter and its access
     * data. The "uri" extra is the chapter's first url, or "" when it has none, and isSample is
     * set to true.
     */
    private fun serviceConfiguration(token: String, guid: String, qualityRate: Int = 64, uri: Uri? = null, uuid: UUID? = null, audioBook: Product?, chapter: Chapter?) {
        val intent = Intent(requireContext(), MediaPlaybackService::class.java)
        intent.putExtra("audioBook", audioBook)
        intent.putExtra("token", token)
        intent.putExtra("guid", guid)
        intent.putExtra("uri", if ((chapter?.urls?.size
                        ?: 0) > 0) chapter?.urls?.get(0)?.url else "")
        intent.putExtra("localUri", uri)
        intent.putExtra("chapter", chapter)
        intent.putExtra("uuid", uuid)
        intent.putExtra("isSample", true)
        requireContext().startService(intent)
    }

    override fun onStop() {
        // Passing null removes every pending callback and message, which stops the progress loop.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }
    private fun updateProgress() {
        // Posts on the main dispatcher, so the handler work is queued from the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            handler.postDelayed(updateProgressAction, 1000)
        }
    }

    private fun goToSimilarProduct() {
        // Before the first similar product is known, only a fetch is made;
        // selectedSimilarProductCallback stores the answer and calls this method again, which then
        // takes the navigation branch. With no similar products, nothing happens.
        if (similarProduct == null) {
            if ((selectedProduct?.similarProducts?.size ?: 0) > 0)
                productViewModel.getProduct(selectedProduct?.similarProducts?.get(0)?.productId
                        ?: "", selectedSimilarProductCallback)
        } else {
            val isAudio = similarProduct?.isAudio()
            if (isAudio == true)
                // The target is opened with isSimilar set, so its ebook button goes back here
                // instead of opening another page.
                findNavController().navigate(AudioLandFragmentDirections.actionAudioLandFragmentSelf(similarProduct?.id, isSimilar = true))
            else
                findNavController().navigate(AudioLandFragmentDirections.actionAudioLandFragmentToBookLandFragment2(similarProduct?.id, isSimilar = true))
        }
    }

    private fun observer() {
        if (isAdded)
            // Bound to the page, not to one of its views: registered once, it still opens the sheet
            // after the page comes back, and a delivered answer is not delivered again to a new view.
            sampleLiveData.observe(this, Observer {
                // Statuses other than success and error show the progress bar.
                when (it.status) {
                    Response.Status.SUCCESS -> {
                        AudioSampleContentBottomSheetFragment(selectedProduct, sampleContentCallback(this)).show(parentFragmentManager, "sample")
                        getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                    }
                    Response.Status.ERROR -> {
                        requireActivity().showErrorDialog(it.error)
                        getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                    }
                    else -> getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
                }
            })

    }

    fun updateUi(product: Product) {
        // set before the page is drawn below, which shows the author's name
        author = product.findWriter()
        GlobalScope.launch(Dispatchers.IO) {
            selectedProduct = product
            if (author != null)
                // Requests up to 50 products by the same author; the results arrive in
                // getProducts.
                productViewModel.getAuthorityMoreProduct(arrayListOf(SearchFilterX.AUTHOR_FILTER(author?.value
                        ?: "")), 0, 50, this@AudioLandFragment)
        }
        GlobalScope.launch(Dispatchers.IO) {
            CoroutineScope(Dispatchers.IO).launch { requestRelatedProducts() }
        }
        // updateBookmark and updateProductUi each post their own view work to the main dispatcher.
        updateBookmark()
        updateProductUi(product)
    }

    private fun requestRelatedProducts() {
        // The answer comes through getRelatedProductsListener.
        productViewModel.getRelatedProductById(selectedProduct?.id ?: "", observer = getRelatedProductsListener)
    }

    private fun loadRelatedProducts(productList: Response<RelatedProductResponse>) {
        // Only a successful answer shows the list; on any other answer the list keeps its current
        // visibility.
        if (isAdded && productList.status == Response.Status.SUCCESS) {
            getView()?.findViewById<RecyclerView>(R.id.rv_related_products)?.visibility = View.VISIBLE
            applyRelatedProducts(productList)
        }
    }

    private fun updateProductUi(product: Product) {
        if (isAdded) {
            GlobalScope.launch(Dispatchers.Main) {

                getView()?.findViewById<TextView>(R.id.text_book_title)?.text = product.name
                getView()?.findViewById<TextView>(R.id.text_author_name)?.text = author?.value
                // The average is shown with one decimal, e.g. 4 becomes "4.0" and a missing rating
                // becomes "0.0".
                getView()?.findViewById<TextView>(R.id.text_rate)?.text = String.format("%.1f", product.productReview?.averageRating
                        ?: 0.0)
                val rateCount = product.productReview?.totalReviews ?: 0
                // A count of 0 shows the no-review text; 12 shows the plural text with 12.
                getView()?.findViewById<TextView>(R.id.text_rate_count)?.text = if (rateCount != 0)
                    resources.getQuantityString(R.plurals.total_rate, rateCount, rateCount)
                else getString(R.string.no_review)
                getView()?.findViewById<TextView>(R.id.text_narrator_content)?.text = product.findNarrator()?.value

                getView()?.findViewById<TextView>(R.id.text_has_content)?.visibility = if (product.hasContent == true) View.VISIBLE else View.GONE
                // Depends on the narrator text set just above: the group is hidden when there is
                // no narrator.
                getView()?.findViewById<Group>(R.id.gp_narrator)?.visibility = if (!getView()?.findViewById<TextView>(R.id.text_narrator_content)?.text.isNullOrEmpty()) View.VISIBLE else View.GONE
                getView()?.findViewById<TextView>(R.id.text_description)?.text = product.fullDescription.getProductHtmlDescription()
                getView()?.findViewById<TextView>(R.id.text_description)?.text = product.fullDescription.getProductHtmlDescription()
                // The description group is only ever shown here, never hidden.
                if (!getView()?.findViewById<TextView>(R.id.text_description)?.text.isNullOrEmpty())
                    getView()?.findViewById<Group>(R.id.gp_description)?.visibility = View.VISIBLE

                // These listeners flip the flag and the icon at once; wishListStatus later
                // corrects the flag if the server answer fails.
                getView()?.findViewById<ImageButton>(R.id.img_button_bookmark)?.setOnClickListener {
                    selectedProduct?.existInWishList = true
                    updateBookmark()
                    productViewModel.addToWishList(selectedProduct?.id ?: "", wishListCallback = this@AudioLandFragment)
                }
                getView()?.findViewById<ImageButton>(R.id.img_button_bookmarked)?.setOnClickListener {
                    selectedProduct?.existInWishList = false
                    updateBookmark()
                    productViewModel.deleteFromWishList(selectedProduct?.id
                            ?: "", wishListCallback = this@AudioLandFragment)
                }
                // Skipped only for exactly 0.0. A null duration passes this check and is shown as
                // 0 ms.
                if (isAdded && selectedProduct?.durationInMilliseconds != 0.0)
                    getView()?.findViewById<TextView>(R.id.text_time)?.text = GoalCalculator.milliSecondToString(requireContext(), selectedProduct?.durationInMilliseconds?.toLong()
                            ?: 0)

                getView()?.findViewById<Group>(R.id.gp_have_ebook)?.visibility = if ((product.similarProducts?.size
                                ?: 0) > 0) {
                    // Fetches the first similar product ahead of time, so a later ebook click can
                    // navigate without waiting.
                    getSimilarProduct(product.similarProducts?.get(0)!!)
                    View.VISIBLE
                } else
                    View.GONE
                setProductSa1(product)
                startEnterTransitionAfterLoadingImage(product)

                breadCrumbAdapter.onClickBreadCrumbListener = {
                    onBreadCrumbClick(it)
                }
                getView()?.findViewById<ImageView>(R.id.image_cover_audio)?.setOnClickListener { onCoverClick() }

                // The bar is shown when hasContent is true, the index url is non-empty or
                // hasSampleProduct is true. For example, false, "" and null hide it.
                getView()?.findViewById<ConstraintLayout>(R.id.cnl_bootom_bar)?.visibility = if (!(product.hasContent != true && (product.indexUrl.isNullOrEmpty() && product.hasSampleProduct != true))) View.VISIBLE else View.GONE
                getView()?.findViewById<AppCompatButton>(R.id.button_add_to_library)?.visibility = if (product.hasContent == true) View.VISIBLE else View.GONE
                getView()?.findViewById<AppCompatButton>(R.id.button_sample)?.visibility = if (!product.indexUrl.isNullOrEmpty() || product.hasSampleProduct == true) View.VISIBLE else View.GONE
                if (isAdded)
                    // Labels the button with getPurchaseButtonStatus, which follows the same
                    // checks that addToLibrary acts on.
                    getView()?.findViewById<AppCompatButton>(R.id.button_add_to_library)?.text = getPurchaseButtonStatus()
            }
        }
    }

    private fun onBreadCrumbClick(any: Any?) {

    }

    private fun onCoverClick() {
        // The dialog opens only when the first picture has a non-empty url.
        if ((selectedProduct?.productPicture?.size ?: 0) > 0 && selectedProduct?.productPicture?.get(0)?.imageUrl?.isNotEmpty() == true)
            ImageDialog(requireContext(), selectedProduct?.productPicture?.get(0)?.imageUrl
                    ?: "").show()
    }

    private fun updateBookmark() {
        GlobalScope.launch(Dispatchers.Main) {
            if (selectedProduct?.existInWishList == true) {
                // Jumps to the last frame (1f, filled) or the first (0f) without playing, to match
                // the current flag.
                getView()?.findViewById<LottieAnimationView>(R.id.lottie_bookmark)?.progress = 1f
            } else {
                getView()?.findViewById<LottieAnimationView>(R.id.lottie_bookmark)?.progress = 0f

            }
            getView()?.findViewById<LottieAnimationView>(R.id.lottie_bookmark)?.setOnClickListener { onBookmarkClick(this@AudioLandFragment) }
        }
    }

    private fun onBookmarkClick(taskPlayBookFragment: AudioLandFragment) {

        if (taskPlayBookFragment.selectedProduct?.existInWishList == true) {
            // A negative speed plays the animation backwards, from filled to empty; the model
            // changes after the animation starts.
            taskPlayBookFragment.getView()?.findViewById<LottieAnimationView>(R.id.lottie_bookmark)?.speed = -3f
            taskPlayBookFragment.getView()?.findViewById<LottieAnimationView>(R.id.lottie_bookmark)?.playAnimation()
            taskPlayBookFragment.removeFromBookMark()
        } else {
            taskPlayBookFragment.getView()?.findViewById<LottieAnimationView>(R.id.lottie_bookmark)?.speed = 3f
            taskPlayBookFragment.getView()?.findViewById<LottieAnimationView>(R.id.lottie_bookmark)?.playAnimation()
            taskPlayBookFragment.addToBookmark()
        }
    }

    private fun removeFromBookMark() {
        // Changed before the request; wishListStatus sets or restores the flag when the answer
        // comes.
        selectedProduct?.existInWishList = false
        productViewModel.deleteFromWishList(selectedProduct?.id
                ?: "", wishListCallback = this)
    }

    private fun addToBookmark() {
        selectedProduct?.existInWishList = true
        productViewModel.addToWishList(selectedProduct?.id
                ?: "", wishListCallback = this)
    }

    private fun addToLibrary() {
        selectedProduct?.also { it ->
            if (productViewModel.checkAuthenticated()) {
                if (it.hasAccess == true) {
                    if (it.existInLibrary == true) {
                        if (it.isAudio()) {
                            if (findNavController().currentDestination?.id == R.id.audioLandFragment)
                                findNavController().navigate(AudioLandFragmentDirections.actionAudioLandFragment2ToAudioBookFragment(it.id))
                        }
                    } else {
                        // The answer comes back through addToLibraryCallback.
                        selectedProduct?.let { product -> libraryViewModel.addToLibrary(product, this) }
                    }
                } else {
                    if (findNavController().currentDestination?.id == R.id.audioLandFragment)
                        findNavController().navigate(AudioLandFragmentDirections.actionAudioLandFragment2ToPlansFragment2())

                }
            } else {

                (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId = R.id.accountGraph
            }
        }
    }


    private fun getPurchaseButtonStatus(): String? {
        // Gives no text until a product is loaded. After that: play or read for a product in the
        // library, add-to-library when there is access but it is not yet added, and the
        // subscription text otherwise.
        return if (selectedProduct == null)
            null
        else {
            if (productViewModel.checkAuthenticated())
                if (selectedProduct?.hasAccess == true)
                    if (selectedProduct?.existInLibrary == true) {
                        if (selectedProduct?.isAudio() == true)
                            getString(R.string.play)
                        else
                            getString(R.string.read)
                    } else getString(R.string.add_to_library)
                else getString(R.string.purchase_subscription)
            else getString(R.string.purchase_subscription)
        }
    }

    private fun startEnterTransitionAfterLoadingImage(product: Product) {
        getView()?.findViewById<ImageView>(R.id.image_cover_audio)?.let { image ->
            Glide.with(requireContext())
                    .load(if ((product.productPicture?.size ?: 0) > 0) product.productPicture?.get(0)?.imageUrl
                            ?: "" else "")
                    .apply(RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(20)))
                    .placeholder(if (product.isAudio()) R.drawable.default_image_audio_item else R.drawable.default_image_book_item)
                    .into(getView()?.findViewById<ImageView>(R.id.image_cover_audio)!!)

        }
    }

    private fun getSimilarProduct(similarProduct: SimilarProduct) {
        // This call has no callback; whatever it returns, null included, becomes similarProduct.
        this.similarProduct = productViewModel.getProduct(similarProduct.productId)
    }


    /**
     * With a translator, the first slot shows the translator and the second the publisher. Without
     * one, the first slot shows the publisher and the second slot is hidden. There a missing
     * publisher shows "null:" and "null", since toString on null yields "null".
     */
    private fun setProductSa1(product: Product) {
        product.findTranslator()?.let {
            getView()?.findViewById<TextView>(R.id.text_sa_content1)?.setOnClickListener { onTranslatorClick(this) }
            getView()?.findViewById<TextView>(R.id.text_sa_title1)?.text = "${it.valueName}:"
            getView()?.findViewById<TextView>(R.id.text_sa_content1)?.text = it.value.toString()
            setProductSa2(product)
        } ?: let {
            val findPublisherAttribute = product.findPublisher()
            getView()?.findViewById<TextView>(R.id.text_sa_title1)?.text = "${findPublisherAttribute?.valueName ?: "null"}:"
            getView()?.findViewById<TextView>(R.id.text_sa_content1)?.text = findPublisherAttribute?.value.toString()
            getView()?.findViewById<TextView>(R.id.text_sa_content1)?.setOnClickListener { onPublisherClick(this) }
            getView()?.findViewById<TextView>(R.id.text_sa_title2)?.visibility = View.GONE
            getView()?.findViewById<TextView>(R.id.text_sa_content2)?.visibility = View.GONE
        }
    }

    private fun onPublisherClick(fragment: AudioLandFragment) {
        if (fragment.findNavController().currentDestination?.id == R.id.audioLandFragment)
            fragment.selectedProduct?.let {
                it.findPublisher()?.let { it1 ->
                    fragment.findNavController().navigate(AudioLandFragmentDirections.actionAudioLandFragmentToAuthorLandFragment(it1))
                }
            }
    }

    private fun onTranslatorClick(fragment: AudioLandFragment) {
        if (fragment.findNavController().currentDestination?.id == R.id.audioLandFragment)
            fragment.selectedProduct?.let {
                it.findTranslator()?.let { it1 ->
                    fragment.findNavController().navigate(AudioLandFragmentDirections.actionAudioLandFragmentToAuthorLandFragment(it1))
                }
            }
    }

    private fun setProductSa2(product: Product) {
        val findPublisherAttribute = product.findPublisher()
        // Unlike the first slot, a missing publisher here leaves both texts empty.
        getView()?.findViewById<TextView>(R.id.text_sa_title2)?.text = findPublisherAttribute?.valueName?.let { "$it:" } ?: ""
        getView()?.findViewById<TextView>(R.id.text_sa_content2)?.text = findPublisherAttribute?.value ?: ""
        getView()?.findViewById<TextView>(R.id.text_sa_content2)?.setOnClickListener { onPublisherClick(this) }

    }

    /**
     * A null description stays null; from Android N on, the compact HTML mode is used.
     */
    private fun String?.getProductHtmlDescription() = if (this == null)
        null
    else
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
        else
            Html.fromHtml(this)

    /**
     * Both product lists report clicks here: audio products open another page of this kind, and
     * all others open the book page.
     */
    override fun onClickProduct(product: Product, view: View?) {
        if (findNavController().currentDestination?.id == R.id.audioLandFragment) {
            if (product.isAudio())
                findNavController().navigate(AudioLandFragmentDirections.actionAudioLandFragmentSelf(product.id))
            else
                findNavController().navigate(AudioLandFragmentDirections.actionAudioLandFragmentToBookLandFragment2(product.id))
        }
    }

    override fun getProducts(productList: Response<ArrayList<Product>>) {
        if (productList.status == Response.Status.SUCCESS && (productList.data?.size
                        ?: 0) > 0) {
            // Drops the product being shown, using args.bookId. For example, 3 results with this
            // book among them leave 2. If only this book came back, the section stays hidden.
            val list = productList.data?.filter { it.id != args.bookId }
            if ((list?.size ?: 0) > 0) {
                thisAuthorProductsAdapter.setProducts(ArrayList(list))
                getView()?.findViewById<Group>(R.id.gp_more_author_products)?.visibility = View.VISIBLE
                // The title is set only while the fragment is attached, because getString needs
                // resources.
                getView()?.findViewById<TextView>(R.id.text_more_products_title)?.text = if (isAdded) getString(R.string.other_books, author?.value
                        ?: "") else ""
            }
        }
    }

    private fun seeMoreDescription() {
        val product = selectedProduct
        if (product != null && isAdded)
            // Passes the description's current line count on to the sheet.
            ProductDescriptionBottomSheetFragment(product.name
                    ?: "", product.fullDescription
                    ?: "", getView()?.findViewById<TextView>(R.id.text_description)?.lineCount
                    ?: 0).show(parentFragmentManager, "")
    }

    private fun seeMoreDetails() {
        val product = selectedProduct
        if (product != null && isAdded)
            // Null attributes are removed before the list is copied.
            ProductObjectSaBottomSheetFragment(product.name
                    ?: "", product.productObjectAttribute?.filterNotNull()?.let { ArrayList(it) }).show(parentFragmentManager, "")
    }

    /**
     * The product is fetched again on every answer, so existInLibrary and the button text
     * reflect the library change. A fetch on loading could answer last and undo it.
     */
    override fun addToLibraryCallback(response: Response<Product>) {
        // Loading shows the progress bar; any other answer hides it and triggers the re-fetch.
        getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = if (response.isLoading()) View.VISIBLE else View.GONE
        if (!response.isLoading())
            productViewModel.getProduct(selectedProduct?.id
                    ?: "", selectedBookCallback)
    }

    override fun wishListStatus(status: Boolean, response: Response<String>) {
        if (isAdded)
            when {
                // On success the flag takes the status sent with the answer, and the product is
                // stored through the view model.
                response.status == Response.Status.SUCCESS -> {
                    selectedProduct?.existInWishList = status
                    selectedProduct?.let {
                        productViewModel.addProduct(it)
                    }
                    updateBookmark()
                }
                response.status == Response.Status.ERROR_SERVER -> {
                    // A server error inverts the flag, undoing the change made before the request,
                    // and stores the product again.
                    selectedProduct?.existInWishList = !(selectedProduct?.existInWishList ?: false)
                    selectedProduct?.let {
                        productViewModel.addProduct(it)
                    }
                    updateBookmark()
                    showErrorDialog(getString(R.string.error), response.message
                            ?: "")
                }
                response.status == Response.Status.ERROR -> {
                    // On a general error the item is shown as not bookmarked, and the dialog's
                    // action switches to the account tab.
                    selectedProduct?.existInWishList = false
                    updateBookmark()
                    showErrorDialog(response.error) {
                        (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId = R.id.accountGraph
                    }
                }
            }
    }

    private fun sendMessage(sampleEpub: String?, homeEpub: String?) {
        if (isAdded) {
            // A local broadcast only reaches receivers inside this app; it carries the product id
            // as homeEpub and the tab to return to as navId.
            val intent = Intent("BROADCAST_PLAY_AUDIO_BOOK")
            intent.putExtra("sampleEpub", sampleEpub)
            intent.putExtra("homeEpub", homeEpub)
            intent.putExtra("navId", graphId)
            LocalBroadcastManager.getInstance(requireContext())
                    .sendBroadcast(
                            intent
                    )
        }
    }

    override fun addedReview(review: Review) {
        // A missing rating is sent as 1 and a missing title as ""; the answer goes to
        // addReviewCallback.
        productViewModel.addProductReview(review.productId ?: "", review.rating?.toFloat()
                ?: 1F, review.title ?: "", review.reviewText, addReviewCallback)
    }

    fun showErrorDialog(errorBody: ErrorResponseModel?, cancelable: Boolean = true, onClickListener: (() -> Unit)? = null) {
        // Shows only the first result message; a null or empty message list shows nothing.
        if ((errorBody?.resultMessages?.size ?: 0) > 0)
            ErrorDialog(requireActivity(),
                    getString(R.string.attention),
                    errorBody?.resultMessages?.get(0)?.message,
                    onClickListener,
                    cancelable, R.layout.dialog_error_wish_list).show()
    }

    fun sendSearchMessage(query: String?) {
        if (isAdded) {
            // Sends the query as a local broadcast under BUNDLE_QUERY.
            val intent = Intent("BROADCAST_SEARCH")
            // add data
            intent.putExtra("BUNDLE_QUERY", query)
            LocalBroadcastManager.getInstance(requireContext())
                    .sendBroadcast(
                            intent
                    )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 comes from sampleContentCallback. If permission is now granted, the product's
        // index url opens in the PDF page; a missing url does nothing.
        if (requestCode == 1) {
            if (checkRequiredPermission()) {
                if (findNavController().currentDestination?.id == R.id.audioLandFragment)
                    selectedProduct?.let {
                        it.indexUrl?.let { indexUrl ->
                            findNavController().navigate(AudioLandFragmentDirections.actionAudioLandFragmentToPdfFragment(Uri.parse(indexUrl)))
                        }
                    }
            }
        }
    }

    override fun describeContents(): Int {
        return 0

    }

    /**
     * Writes nothing into the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

    }

    fun preDefaultPermissionDialog(onClickListener: (() -> Unit)? = null) {
        if (isAdded) {
            // Without permission, an explanation dialog is shown and its button runs the listener,
            // which makes the request; with permission, the listener runs at once.
            if (!checkRequiredPermission()) {
                ErrorDialog(requireContext(), getString(R.string.access_permission), getString(R.string.libra_permission_text), onClickListener).show()
            } else
                onClickListener?.invoke()
        }
    }

    override fun onDestroyView() {
        // Late answers from the view models then find null callbacks and no longer touch views;
        // setCallbacks sets them again when the view is recreated.
        selectedBookCallback = null
        selectedSimilarProductCallback = null
        productReviewLiveData = null
        addReviewCallback = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released only here, because the view is kept across onDestroyView.
        myView = null
    }


}
