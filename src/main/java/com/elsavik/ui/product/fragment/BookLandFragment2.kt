/*
 * Runs the e-book page: it loads one product by id or by link, draws its details, and fills the
 * reviews, author and related lists from separate requests. The product comes back through
 * selectedBookCallback, which stores it in selectedProduct and redraws through updateUi. Every
 * button, and each later callback (wish list, library, review, permission, sample), reads
 * selectedProduct. The inflated view is kept across back navigation and the product stays loaded.
 * On return onViewCreated only rebinds listeners and redraws, without reloading.
 */
package com.elsavik.ui.product.fragment

import android.content.Intent
import android.content.SharedPreferences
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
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
import com.elsavik.ui.product.dialog.ProductSampleContentBottomSheetFragment
import com.elsavik.ui.product.dialog.callback.AddReviewCallback
import com.elsavik.ui.search.fragment.land.BookCommentHorizontalAdapter
import com.elsavik.utils.checkRequiredPermission
import com.elsavik.utils.findPages
import com.elsavik.utils.findPublisher
import com.elsavik.utils.findTranslator
import com.elsavik.utils.findWriter
import com.elsavik.utils.hideErrorLayout
import com.elsavik.utils.initial
import com.elsavik.utils.isAudio
import com.elsavik.utils.showErrorDialog
import com.elsavik.utils.showErrorLayout
import com.mcxiaoke.koi.ext.toast
import dagger.android.support.DaggerFragment
import java.io.File
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.support.v4.share
import org.readium.r2.shared.publication.Publication
import org.readium.r2.streamer.parser.EpubParser
import org.readium.r2.streamer.parser.PubBox
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.library.LibraryViewModel
import com.elsavik.viewmodel.product.ProductViewModel

/**
 * The e-book page: the product's details, its reviews, the author's other books and related
 * products, the wish-list mark, sharing, the sample sheet (table of contents as a PDF, or the
 * sample EPUB opened in the reader) and the library button (sign-in, plans, add, open).
 */
class BookLandFragment2 : DaggerFragment(), ProductOnClickListener, ProductListCallback,
    AddToLibraryFragmentCallback, WishListCallback, AddReviewCallback {

    /**
     * Read through BookLandFragment2SpecialNavArgs; bookId, link and isSimilar are the only fields
     * used here, and exactly one of bookId or link decides how the product is loaded.
     */
    val args: BookLandFragment2Args by NavArgsLazy(
        BookLandFragment2Args::class,
        BookLandFragment2SpecialNavArgs(this)
    )

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    @Inject
    lateinit var breadCrumbAdapter: BreadCrumbAdapter

    @Inject
    lateinit var preferences: SharedPreferences

    lateinit var productViewModel: ProductViewModel
    lateinit var libraryViewModel: LibraryViewModel

    /**
     * Where publications are kept and served from: the app's files folder.
     */
    val R2DIRECTORY: String
        get() = requireContext().filesDir.path + "/"

    /**
     * Rebuilt by setCallbacks on each onViewCreated and cleared in onDestroyView, so every product
     * request made here passes whatever value this field holds at that moment.
     */
    var selectedBookCallback: ((Response<Product>) -> Unit)? = null
    private var selectedSimilarProductCallback: ((Response<Product>) -> Unit)? = null
    private var addReviewCallback: ((Response<JsonObject>) -> Unit)? = null

    /**
     * Set from the product request, from each successful callback and inside updateUi. Every click
     * handler reads it, and each one returns or does nothing while it is still null.
     */
    var selectedProduct: Product? = null
    /**
     * Filled early by getSimilarProduct when the page is drawn, or later by
     * selectedSimilarProductCallback. While it is null, a tap on the other-edition button starts a
     * lookup instead of navigating.
     */
    var similarProduct: Product? = null
    var author: ProductObjectAttribute? = null

    /**
     * True once a product has been shown (cached or loaded), so later loads keep the page instead
     * of the loading group.
     */
    var productIsExist = false

    /**
     * Both lists share one adapter class; onCreate makes this fragment their click listener, so a
     * tap on either lands in onClickProduct.
     */
    val thisAuthorProductsAdapter = HomeProductAdapter()
    val relatedProductsAdapter = HomeProductAdapter()
    private var reviewsAdapter = BookCommentHorizontalAdapter()
    /**
     * Passed into getProductReview on every reviews request; it is set to null in onDestroyView.
     */
    private var productReviewLiveData: MutableLiveData<Response<ReviewResponseBody>>? = MutableLiveData()
    /**
     * Filled by getProductEpubSample after request code 2 and watched by observer(), which hands
     * the chapter to openEpub.
     */
    private val sampleEpubLiveData = MutableLiveData<Response<Chapter>>()

    /**
     * Holds the inflated layout so onCreateView can return the same view after the fragment comes
     * back from another page.
     */
    private var myView: View? = null
    /**
     * Set by systemLog when the page was opened by link and no id is known yet; the first
     * successful product load then writes the log and fetches reviews.
     */
    private var linkLog = false

    /**
     * Stays -1 until the library button sends the user to the library tab.
     */
    private var graphId: Int? = -1

    /**
     * Posts each related-products response to the main thread before relatedProductsUpdate touches
     * the views.
     */
    private val getRelatedProductsListener: (Response<RelatedProductResponse>) -> Unit = {
        CoroutineScope(Dispatchers.Main).launch { relatedProductsUpdate(it, this@BookLandFragment2) }
    }

    /**
     * Builds both view models before observer() runs; the sample observer is bound to the
     * fragment, not to a view, so it is registered only once per instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productViewModel = ViewModelProviders.of(this, viewModelProvidersFactory).get(ProductViewModel::class.java)
        libraryViewModel = ViewModelProviders.of(this, viewModelProvidersFactory).get(LibraryViewModel::class.java)
        observer()
        thisAuthorProductsAdapter.productOnClickListener = this
        relatedProductsAdapter.productOnClickListener = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept until onDestroy, so coming back from another page shows the same view.
        if (myView == null) {
            myView = inflater.inflate(R.layout.fragment_book_land2, container, false)
        }
        return myView
    }

    /**
     * Runs on the first view and again on every return to the retained view; selectedProduct tells
     * the two cases apart.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCallbacks()
        initial()
        // No product yet means this is the first view, so the bread-crumb list is set up and the
        // product is requested.
        if (selectedProduct == null) {
            view.findViewById<RecyclerView>(R.id.rv_bread_crumb)?.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            view.findViewById<RecyclerView>(R.id.rv_bread_crumb)?.adapter = breadCrumbAdapter
            config()
            CoroutineScope(Dispatchers.Main).launch {
                if (args.bookId != null) {
                    // Checked before the network load, so the loading and error handling
                    // downstream know a cached copy was already on screen.
                    productIsExist = productViewModel.getProductOffline(args.bookId ?: "") != null
                    // The returned product, when not null, is drawn at once; the callback then
                    // redraws it when a fresh copy arrives.
                    selectedProduct = productViewModel.getProduct(args.bookId ?: "", selectedBookCallback)
                    selectedProduct?.let { updateUi(it) }
                    // Called right after the product request returns, so for a link page this may
                    // run before any id is known; selectedBookCallback repeats it after the first
                    // link load.
                    getReviews()
                } else if (args.link != null) {
                    // A link page has no bookId, so the product is looked up by link and its id is
                    // only known afterwards.
                    selectedProduct = productViewModel.getProductByLink(args.link ?: "", selectedBookCallback)
                    selectedProduct?.let { updateUi(it) }
                    getReviews()
                }
            }
        } else {
            // The retained view still holds its adapters; config only re-attaches listeners, and
            // updateUi redraws from the product already in memory.
            config()
            updateUi(selectedProduct!!)
        }
        // Runs on every view creation, including returns, so each return writes another OPEN entry
        // when an id is known.
        systemLog(null)
    }

    private fun setCallbacks() {
        selectedBookCallback = {
            CoroutineScope(Dispatchers.Main).launch {
                // The loading visibility is moved to the main thread, while the status handling
                // below runs on whatever thread invokes the callback.
                loadingVisibilityUpdate(it, this@BookLandFragment2)
                view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
            }
            when (it.status) {
                Response.Status.SUCCESS -> {
                    productIsExist = true
                    hideErrorLayout()
                    it.data?.let { product ->
                        val firstLinkLoad = linkLog
                        if (linkLog) {
                            linkLog = false
                            systemLog(product)
                        }
                        selectedProduct = product
                        updateUi(product)
                        // getReviews falls back to selectedProduct.id when there is no bookId, so
                        // it must run after selectedProduct is set above.
                        if (firstLinkLoad) getReviews()
                    }
                }
                // With a cached copy the page stays as it is; without one the retry layout shows.
                Response.Status.ERROR_SERVER, Response.Status.ERROR -> if (productViewModel.getProductOffline(args.bookId ?: "") == null)
                    // RetryProductLoad receives this fragment and is shown with the error text, or
                    // with the no-internet string when the message is null.
                    showErrorLayout(it.message ?: getString(R.string.error_no_interne), RetryProductLoad(this))
                else -> hideErrorLayout()
            }
        }

        // The similar edition is looked up on the first tap; on success it opens.
        selectedSimilarProductCallback = {
            when (it.status) {
                // Called again by goToSimilarProduct once similarProduct is set, which completes
                // the tap that started the lookup.
                Response.Status.SUCCESS -> {
                    it.data?.let { product ->
                        similarProduct = product
                        // Checked so a response that arrives after the user has left this page
                        // does not navigate from another destination.
                        if (findNavController().currentDestination?.id == R.id.bookLandFragment2) goToSimilarProduct()
                    }
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                }
                Response.Status.ERROR -> {
                    requireActivity().showErrorDialog(it.error)
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                }
                else -> view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
            }
        }

        // After a review is sent the product and its reviews are fetched again.
        addReviewCallback = { response ->
            if (isAdded)
                when (response.status) {
                    // A fresh getProduct updates the rating and count through
                    // selectedBookCallback, and the reviews list is requested again.
                    Response.Status.SUCCESS -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                        toast(getString(R.string.submit_review_toast))
                        // The returned value is ignored here; only the callback result redraws the
                        // page.
                        productViewModel.getProduct(selectedProduct?.id ?: "", selectedBookCallback)
                        getReviews()
                    }
                    Response.Status.ERROR_SERVER -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                        toast(response.message ?: "")
                    }
                    Response.Status.ERROR -> {
                        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                        showErrorDialog(response.error, true)
                    }
                    else -> view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
                }
        }
    }

    /**
     * ERROR shows a dialog, ERROR_SERVER shows the server message as a toast, and any other status
     * shows the loader while the address is fetched.
     */
    private fun observer() {
        // The sample EPUB's address; once it arrives it is fetched and opened in the reader. Bound
        // to the page, once: a new view after back from the reader gets no second delivery.
        sampleEpubLiveData.observe(this, Observer {
            when (it.status) {
                Response.Status.SUCCESS -> {
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                    it.data?.let { chapter -> openEpub(chapter) }
                }
                Response.Status.ERROR -> {
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                    requireActivity().showErrorDialog(it.error)
                }
                Response.Status.ERROR_SERVER -> {
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                    toast(it.message ?: "")
                }
                else -> view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Logs the page opening (OPEN, 101). A page opened by link has no id yet, so the log waits for
     * the product.
     */
    private fun systemLog(product: Product?) {
        // A link page has neither id at first, so linkLog is set and the log waits;
        // selectedBookCallback calls this again with the loaded product.
        if ((product?.id ?: args.bookId) != null)
            CoroutineScope(Dispatchers.IO).launch {
                productViewModel.logSystemAction(
                    "OPEN", 101, System.currentTimeMillis(), "BookLandFragment2", "",
                    product?.id ?: args.bookId, "Product", false
                )
            }
        else linkLog = true
    }

    /**
     * Requests page 0 with 10 reviews; the group stays hidden when the list is empty or null, so
     * an unreviewed book shows no reviews section.
     */
    private fun getReviews() {
        CoroutineScope(Dispatchers.Main).launch {
            if (isAdded) {
                // bookId wins over selectedProduct.id, so a link page uses the loaded product's id
                // and a bookId page uses its argument.
                productViewModel.getProductReview(args.bookId ?: selectedProduct?.id ?: "", 0, 10, productReviewLiveData)
                    ?.observe(viewLifecycleOwnerLiveData.value ?: return@launch, Observer {
                        // The observer is tied to the current view's lifecycle, and the launch
                        // returns early when no view lifecycle owner exists.
                        if ((it?.size ?: 0) > 0) {
                            view?.findViewById<Group>(R.id.gp_reviews)?.visibility = View.VISIBLE
                            reviewsAdapter.setBookComments(it?.toMutableList())
                        }
                    })
            }
        }
    }

    /**
     * The adapters are attached only when a list has none, because a retained view keeps the ones
     * set the first time; click listeners are set again on each call.
     */
    private fun config() {
        if (view?.findViewById<RecyclerView>(R.id.rv_reviews)?.adapter == null)
            view?.findViewById<RecyclerView>(R.id.rv_reviews)?.adapter = reviewsAdapter
        if (view?.findViewById<RecyclerView>(R.id.rv_more_products)?.adapter == null)
            view?.findViewById<RecyclerView>(R.id.rv_more_products)?.adapter = thisAuthorProductsAdapter
        if (view?.findViewById<RecyclerView>(R.id.rv_related_products)?.adapter == null)
            view?.findViewById<RecyclerView>(R.id.rv_related_products)?.adapter = relatedProductsAdapter

        view?.findViewById<ImageButton>(R.id.img_button_ebook)?.setOnClickListener { onOtherEditionClick() }
        view?.findViewById<TextView>(R.id.text_have_book)?.setOnClickListener { onOtherEditionClick() }
        view?.findViewById<ImageButton>(R.id.img_button_share)?.setOnClickListener { onShareClick() }
        view?.findViewById<TextView>(R.id.text_reviews_see_more)?.setOnClickListener {
            // Every navigation from this page checks the current destination first, so a double
            // tap or a late tap does not navigate twice or from another page.
            if (findNavController().currentDestination?.id == R.id.bookLandFragment2)
                findNavController().navigate(
                    BookLandFragment2Directions.actionBookLandFragment2ToAllReviewsFragment(selectedProduct?.id ?: args.bookId ?: "")
                )
        }
        view?.findViewById<TextView>(R.id.text_author_name)?.setOnClickListener {
            selectedProduct?.findWriter()?.let { openAuthority(it) }
        }
        view?.findViewById<TextView>(R.id.text_read_more)?.setOnClickListener { seeMoreDescription() }
        view?.findViewById<TextView>(R.id.text_more)?.setOnClickListener { seeMoreDetails() }
        view?.findViewById<TextView>(R.id.text_your_review)?.setOnClickListener {
            if (findNavController().currentDestination?.id == R.id.bookLandFragment2)
                selectedProduct?.let {
                    AddReviewBottomSheetDialogFragment.newInstance(it, this).show(parentFragmentManager, "")
                }
        }
        view?.findViewById<AppCompatButton>(R.id.button_add_to_library)?.setOnClickListener { addToLibrary() }
        view?.findViewById<AppCompatButton>(R.id.button_sample)?.setOnClickListener { onSampleClick() }
    }

    /**
     * A page opened as the other edition goes back instead, so the two pages do not stack.
     */
    private fun onOtherEditionClick() {
        // For example, opening the e-book's other edition sets isSimilar true there, so its own
        // button pops back here instead of pushing a third page.
        if (!args.isSimilar) goToSimilarProduct()
        else findNavController().navigateUp()
    }

    /**
     * Logs a CLICK entry with code 103 for the bookId argument, then shares the product link with
     * the app name as subject.
     */
    private fun onShareClick() {
        if (isAdded) {
            productViewModel.logSystemAction(
                "CLICK", 103, System.currentTimeMillis(), "BookLandFragment2", "",
                args.bookId, "Product", false
            )
            // With no product loaded, an empty text is shared.
            share(selectedProduct?.link ?: "", resources.getString(R.string.app_name))
        }
    }

    /**
     * Used for the writer, the translator and the publisher alike; each opens the author page with
     * that attribute.
     */
    private fun openAuthority(attribute: ProductObjectAttribute) {
        if (findNavController().currentDestination?.id == R.id.bookLandFragment2)
            findNavController().navigate(BookLandFragment2Directions.actionBookLandFragment2ToAuthorLandFragment(attribute))
    }

    /**
     * Only the first entry of similarProducts is ever used; with none, a tap does nothing.
     */
    private fun goToSimilarProduct() {
        if (similarProduct == null) {
            // The lookup's callback calls this method again, and by then similarProduct is set, so
            // the second pass navigates.
            if ((selectedProduct?.similarProducts?.size ?: 0) > 0)
                productViewModel.getProduct(
                    selectedProduct?.similarProducts?.get(0)?.productId ?: "",
                    selectedSimilarProductCallback
                )
        } else {
            // An audio edition opens the audio page; any other opens a new copy of this page, both
            // marked as similar.
            if (similarProduct?.isAudio() == true)
                findNavController().navigate(
                    BookLandFragment2Directions.actionBookLandFragment2ToAudioLandFragment(similarProduct?.id, isSimilar = true)
                )
            else
                findNavController().navigate(
                    BookLandFragment2Directions.actionBookLandFragment2Self(similarProduct?.id, isSimilar = true)
                )
        }
    }

    /**
     * Starts both side lists and then draws the page; the two list requests run on IO and their
     * results come back through getProducts and getRelatedProductsListener.
     */
    fun updateUi(product: Product) {
        // set before the page is drawn below, which shows the author's name
        author = product.findWriter()
        // Runs in GlobalScope, so the request is not cancelled when the fragment goes away;
        // selectedProduct is also set here off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            selectedProduct = product
            if (author != null)
                // Asks for up to 50 of the writer's products, page 0, filtered by the writer's
                // value; the result arrives in getProducts. Without a writer no request is made.
                productViewModel.getAuthorityMoreProduct(
                    arrayListOf(SearchFilterX.AUTHOR_FILTER(author?.value ?: "")), 0, 50, this@BookLandFragment2
                )
        }
        // The related list request has no filters; the product id alone selects it.
        CoroutineScope(Dispatchers.IO).launch {
            productViewModel.getRelatedProductById(product.id ?: "", observer = getRelatedProductsListener)
        }
        // Drawn before the details so the mark reflects existInWishList of the product just
        // stored.
        updateBookmark()
        updateProductUi(product)
    }

    /**
     * Checked twice: once before launching, and again inside, because the coroutine may run after
     * the fragment is detached.
     */
    private fun updateProductUi(product: Product) {
        if (!isAdded) return
        GlobalScope.launch(Dispatchers.Main) {
            if (!isAdded) return@launch
            view?.findViewById<TextView>(R.id.text_book_title)?.text = product.name
            view?.findViewById<TextView>(R.id.text_author_name)?.text = product.findWriter()?.value
            // One decimal in the default locale; an average of 3.66 is shown as 3.7, and a missing
            // review block as 0.0.
            view?.findViewById<TextView>(R.id.text_rate)?.text =
                String.format("%.1f", product.productReview?.averageRating ?: 0.0)
            val rateCount = product.productReview?.totalReviews ?: 0
            // A count of 12 picks the plural text for 12 with 12 inserted; zero shows the
            // no-review text instead.
            view?.findViewById<TextView>(R.id.text_rate_count)?.text = if (rateCount != 0)
                resources.getQuantityString(R.plurals.total_rate, rateCount, rateCount)
            else getString(R.string.no_review)
            // The page count value is followed by the page-number text; without a pages attribute
            // the field is empty.
            view?.findViewById<TextView>(R.id.text_time)?.text =
                product.findPages()?.value?.let { it + getString(R.string.page_number) } ?: ""
            view?.findViewById<TextView>(R.id.text_has_content)?.visibility =
                if (product.hasContent == true) View.VISIBLE else View.GONE

            // API 24 and later use the compact HTML mode; older versions fall back to the
            // single-argument form.
            val description = product.fullDescription?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
                else Html.fromHtml(it)
            }
            view?.findViewById<TextView>(R.id.text_description)?.text = description
            // Only turned visible here, so on a retained view the group keeps whatever state an
            // earlier product left.
            if (!description.isNullOrEmpty())
                view?.findViewById<Group>(R.id.gp_description)?.visibility = View.VISIBLE

            // When an edition exists it is also fetched ahead of time, so the first tap can
            // navigate at once.
            view?.findViewById<Group>(R.id.gp_have_ebook)?.visibility =
                if ((product.similarProducts?.size ?: 0) > 0) {
                    product.similarProducts?.get(0)?.let { getSimilarProduct(it) }
                    View.VISIBLE
                } else View.GONE
            // setProductSa and loadCover run inside this main-thread coroutine because both touch
            // views.
            setProductSa(product)
            loadCover(product)

            // The click listener gets a new BookLandFragment2CategoryClick bound to this fragment
            // each time the page is drawn.
            breadCrumbAdapter.setCategories(product.breadCrumb?.categories ?: arrayListOf())
            breadCrumbAdapter.onClickBreadCrumbListener = BookLandFragment2CategoryClick(this@BookLandFragment2)

            // Reads selectedProduct at tap time rather than the product drawn here, so the dialog
            // shows the latest picture.
            view?.findViewById<ImageView>(R.id.image_cover_audio)?.setOnClickListener {
                val imageUrl = selectedProduct?.productPicture?.firstOrNull()?.imageUrl
                if (!imageUrl.isNullOrEmpty()) ImageDialog(requireContext(), imageUrl).show()
            }

            // The bar shows when either button below would show, and hides when both would be
            // gone.
            view?.findViewById<ConstraintLayout>(R.id.cnl_bootom_bar)?.visibility =
                if (product.hasContent == true || !product.indexUrl.isNullOrEmpty() || product.hasSampleProduct == true)
                    View.VISIBLE else View.GONE
            // For example, a product with no content but an index URL shows the bar with only the
            // sample button.
            view?.findViewById<AppCompatButton>(R.id.button_add_to_library)?.visibility =
                if (product.hasContent == true) View.VISIBLE else View.GONE
            view?.findViewById<AppCompatButton>(R.id.button_sample)?.visibility =
                if (!product.indexUrl.isNullOrEmpty() || product.hasSampleProduct == true) View.VISIBLE else View.GONE
            // The label depends on sign-in, access and library state; see getPurchaseButtonStatus.
            view?.findViewById<AppCompatButton>(R.id.button_add_to_library)?.text = getPurchaseButtonStatus()
        }
    }

    /**
     * No callback is passed, so this uses only what getProduct returns right away; when that is
     * null a later tap falls back to the lookup in goToSimilarProduct.
     */
    private fun getSimilarProduct(similar: SimilarProduct) {
        similarProduct = productViewModel.getProduct(similar.productId)
    }

    /**
     * The translator (when there is one) and the publisher, each opening its page.
     */
    private fun setProductSa(product: Product) {
        // Both lookups run on the product's attributes, and each found attribute is made clickable
        // through openAuthority.
        val translator = product.findTranslator()
        val publisher = product.findPublisher()
        // The first slot shows the translator, or the publisher when there is none, labelled with
        // its name and a colon.
        val first = translator ?: publisher
        view?.findViewById<TextView>(R.id.text_sa_title1)?.text = first?.valueName?.let { "$it:" } ?: ""
        view?.findViewById<TextView>(R.id.text_sa_content1)?.text = first?.value ?: ""
        view?.findViewById<TextView>(R.id.text_sa_content1)?.setOnClickListener { first?.let { openAuthority(it) } }
        // Only with both present does the second slot show the publisher; for example, a book with
        // just a publisher shows it in slot one and hides slot two.
        if (translator != null && publisher != null) {
            view?.findViewById<TextView>(R.id.text_sa_title2)?.text = "${publisher.valueName}:"
            view?.findViewById<TextView>(R.id.text_sa_content2)?.text = publisher.value
            view?.findViewById<TextView>(R.id.text_sa_content2)?.setOnClickListener { openAuthority(publisher) }
        } else {
            view?.findViewById<TextView>(R.id.text_sa_title2)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.text_sa_content2)?.visibility = View.GONE
        }
    }

    /**
     * Uses the first picture's URL; CenterCrop runs before RoundedCorners with a radius of 20
     * pixels.
     */
    private fun loadCover(product: Product) {
        view?.findViewById<ImageView>(R.id.image_cover_audio)?.let { image ->
            Glide.with(requireContext())
                .load(product.productPicture?.firstOrNull()?.imageUrl ?: "")
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(20)))
                .placeholder(R.drawable.default_image_book_item)
                .into(image)
        }
    }

    /**
     * Frame 1 of the mark shows it set, frame 0 empty; a tap plays it the other way and sends the
     * change.
     */
    private fun updateBookmark() {
        // Runs on the main thread and replaces the click listener each time, so every call
        // re-reads selectedProduct.
        GlobalScope.launch(Dispatchers.Main) {
            val lottie = view?.findViewById<LottieAnimationView>(R.id.lottie_bookmark)
            // For example, a product already on the list shows the filled mark at once without
            // playing.
            lottie?.progress = if (selectedProduct?.existInWishList == true) 1f else 0f
            lottie?.setOnClickListener {
                if (selectedProduct?.existInWishList == true) {
                    // A speed of -3 plays the animation backwards, from set to empty, three times
                    // as fast.
                    lottie.speed = -3f
                    lottie.playAnimation()
                    // The flag is flipped before the request returns, so a second tap sends the
                    // opposite request; wishListStatus sets the final value.
                    selectedProduct?.existInWishList = false
                    productViewModel.deleteFromWishList(selectedProduct?.id ?: "", wishListCallback = this@BookLandFragment2)
                } else {
                    lottie.speed = 3f
                    lottie.playAnimation()
                    selectedProduct?.existInWishList = true
                    productViewModel.addToWishList(selectedProduct?.id ?: "", wishListCallback = this@BookLandFragment2)
                }
            }
        }
    }

    /**
     * A guest goes to the account tab, a user without access to the plans, a book not in the
     * library is added, and a book in the library opens there (an audiobook opens its player).
     */
    private fun addToLibrary() {
        // With no product loaded, the tap does nothing.
        val product = selectedProduct ?: return
        // The checks run in order: signed in, then access, then already in the library.
        if (productViewModel.checkAuthenticated()) {
            if (product.hasAccess == true) {
                if (product.existInLibrary == true) {
                    if (product.isAudio()) {
                        if (findNavController().currentDestination?.id == R.id.bookLandFragment2)
                            findNavController().navigate(
                                BookLandFragment2Directions.actionBookLandFragment2ToAudioBookFragment(product.id ?: "")
                            )
                    } else {
                        // Requires MainActivity as the host, because the bottom navigation is
                        // reached through its binding.
                        val mainActivity = requireActivity() as MainActivity
                        // The value 1 means the user came from the home tab and 2 any other tab;
                        // it travels in the broadcast as navId.
                        graphId = if (mainActivity.binding.bottomNavigationViewMain.selectedItemId == R.id.homeGraph) 1 else 2
                        // Switches to the library tab first, then sends the broadcast that names
                        // the book to open there.
                        mainActivity.binding.bottomNavigationViewMain.selectedItemId = R.id.libraryGraph
                        // The product id goes out as homeEpub with no sample.
                        sendMessage(null, product.id)
                    }
                } else libraryViewModel.addToLibrary(product, this)
            } else if (findNavController().currentDestination?.id == R.id.bookLandFragment2)
                findNavController().navigate(BookLandFragment2Directions.actionBookLandFragment2ToPlansFragment2())
        } else
            (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId = R.id.accountGraph
    }

    /**
     * Mirrors addToLibrary's branches: for example, a signed-in user with access and the book in
     * the library sees Play for audio and Read otherwise. Returns null when no product is loaded.
     */
    private fun getPurchaseButtonStatus(): String? {
        val product = selectedProduct ?: return null
        return if (productViewModel.checkAuthenticated() && product.hasAccess == true)
            if (product.existInLibrary == true) {
                if (product.isAudio()) getString(R.string.play) else getString(R.string.read)
            } else getString(R.string.add_to_library)
        else getString(R.string.purchase_subscription)
    }

    /**
     * The sample sheet offers the table of contents (a PDF, request code 1) and the sample EPUB
     * (request code 2); both need the storage permission first.
     */
    private fun onSampleClick() {
        // The sheet reports which choice was made; true means the table of contents, false means
        // the sample.
        ProductSampleContentBottomSheetFragment(selectedProduct) { isContents ->
            if (isContents) preDefaultPermissionDialog(RequestStoragePermission1(this))
            else preDefaultPermissionDialog(RequestStoragePermission2(this))
        }.show(parentFragmentManager, "sample")
    }

    /**
     * Without the permission, a dialog explains it and its button asks for it; with it, the
     * listener runs at once.
     */
    private fun preDefaultPermissionDialog(onClickListener: (() -> Unit)? = null) {
        // Nothing is shown once the fragment is detached.
        if (isAdded) {
            // The dialog's button runs the listener; RequestStoragePermission1 and
            // RequestStoragePermission2 receive this fragment.
            if (!checkRequiredPermission())
                ErrorDialog(requireContext(), getString(R.string.access_permission), getString(R.string.libra_permission_text), onClickListener).show()
            else onClickListener?.invoke()
        }
    }

    /**
     * The permission is re-checked directly instead of reading grantResults, so a denied request
     * simply ends here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (!checkRequiredPermission()) return
        // Code 1 opens the table of contents as a PDF; code 2 asks for the sample EPUB address.
        when (requestCode) {
            // Needs a non-null indexUrl, which is parsed into a Uri and passed with the product
            // name and id.
            1 -> if (findNavController().currentDestination?.id == R.id.bookLandFragment2)
                selectedProduct?.indexUrl?.let { indexUrl ->
                    findNavController().navigate(
                        BookLandFragment2Directions.actionBookLandFragment2ToPdfFragment(
                            Uri.parse(indexUrl), selectedProduct?.name, selectedProduct?.id
                        )
                    )
                }
            // The result arrives in sampleEpubLiveData, which observer() hands to openEpub.
            2 -> productViewModel.getProductEpubSample(selectedProduct?.id ?: "", sampleEpubLiveData)
        }
    }

    /**
     * Fetches the EPUB into the publications folder, parses it and hands it to the local
     * server, which opens it in the reader.
     */
    private fun openEpub(chapter: Chapter) {
        // Only the first URL of the chapter is used; a chapter with no URL opens nothing.
        val url = chapter.urls?.firstOrNull()?.url ?: return
        val productId = selectedProduct?.id ?: chapter.productId
        // For example, product p7 and chapter 3 give p7-3.epub in the files folder; a later fetch
        // of the same pair overwrites that file.
        val fileName = "$productId-${chapter.id}.epub"
        val absolutePath = R2DIRECTORY + fileName
        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.Main).launch {
            // The download and the parse both run on IO; any exception during either turns into a
            // null result.
            val pub = withContext(Dispatchers.IO) {
                try {
                    // Both streams are closed by use, even when the copy fails.
                    URL(url).openStream().use { input ->
                        File(absolutePath).outputStream().use { output -> input.copyTo(output) }
                    }
                    EpubParser().parse(absolutePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
            // A failed fetch or parse shows a toast only while the fragment is attached.
            if (pub == null) {
                if (isAdded) toast(getString(R.string.somthing_is_wrong))
                return@launch
            }
            // The work stops here when prepareToServeFormat returns null.
            val format = prepareToServeFormat(absolutePath) ?: return@launch
            prepareToServeAction(
                pub.publication, this@BookLandFragment2, pub.container, fileName, true,
                productId, format, absolutePath, pub
            )
        }
    }

    /**
     * Opens the served publication in the reader; the intent carries what the reader reads.
     */
    fun prepareAndStartActivity(
        pub: PubBox,
        book: Product,
        file: File,
        publicationPath: String,
        publication: Publication,
        coverByteArray: ByteArray?
    ) {
        // The format is read on the main thread, then passed with the rest of the reader's inputs.
        CoroutineScope(Dispatchers.Main).launch {
            val format = startActivityFormat(file.absolutePath, book)
            // The intent is not started as an activity; it carries the reader's values as the
            // argument of the navigation to the EPUB page.
            val intent = Intent().apply {
                putExtra("publicationPath", publicationPath)
                putExtra("publicationFileName", book.fileName)
                putExtra("epubName", book.fileName)
                putExtra("publication", publication)
                putExtra("bookId", book.id)
                putExtra("cover", coverByteArray)
                putExtra("format", format.fileExtension)
            }
            // Checked after the coroutine resumes, since the user may have left or the fragment
            // may have been detached by then.
            if (isAdded && findNavController().currentDestination?.id == R.id.bookLandFragment2)
                findNavController().navigate(BookLandFragment2Directions.actionBookLandFragment2ToEpubFragment(intent))
        }
    }

    /**
     * Serves both the author's list and the related list; audio products open the audio page, and
     * all others open a new copy of this page.
     */
    override fun onClickProduct(product: Product, view: View?) {
        if (findNavController().currentDestination?.id == R.id.bookLandFragment2) {
            if (product.isAudio())
                findNavController().navigate(BookLandFragment2Directions.actionBookLandFragment2ToAudioLandFragment(product.id))
            else
                findNavController().navigate(BookLandFragment2Directions.actionBookLandFragment2Self(product.id))
        }
    }

    /**
     * Receives the author's-products result requested in updateUi and moves its handling to the
     * main thread.
     */
    override fun getProducts(productList: Response<ArrayList<Product>>) {
        CoroutineScope(Dispatchers.Main).launch { thisAuthorProductsUpdate(productList, this@BookLandFragment2) }
    }

    /**
     * The description's current line count is passed along with the name and the full text.
     */
    private fun seeMoreDescription() {
        val product = selectedProduct
        if (product != null && isAdded)
            ProductDescriptionBottomSheetFragment(
                product.name ?: "", product.fullDescription ?: "",
                view?.findViewById<TextView>(R.id.text_description)?.lineCount ?: 0
            ).show(parentFragmentManager, "")
    }

    private fun seeMoreDetails() {
        val product = selectedProduct
        if (product != null && isAdded)
            // Null attributes are dropped and the rest copied into a new ArrayList; a product with
            // no attributes passes null.
            ProductObjectSaBottomSheetFragment(product.name ?: "", product.productObjectAttribute?.filterNotNull()?.let { ArrayList(it) })
                .show(parentFragmentManager, "")
    }

    /**
     * Any status other than LOADING, success or failure alike, reloads the product so the button
     * label and library state match the server.
     */
    override fun addToLibraryCallback(response: Response<Product>) {
        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
            if (response.status == Response.Status.LOADING) View.VISIBLE else View.GONE
        if (response.status != Response.Status.LOADING)
            productViewModel.getProduct(selectedProduct?.id ?: "", selectedBookCallback)
    }

    /**
     * status is the value the tap asked for; it is stored only on SUCCESS.
     */
    override fun wishListStatus(status: Boolean, response: Response<String>) {
        if (isAdded)
            when (response.status) {
                // The changed product is saved through addProduct and the mark redrawn from it.
                Response.Status.SUCCESS -> {
                    selectedProduct?.existInWishList = status
                    selectedProduct?.let { productViewModel.addProduct(it) }
                    updateBookmark()
                }
                // The optimistic flip from the tap is undone, saved and redrawn, and the server
                // message is shown.
                Response.Status.ERROR_SERVER -> {
                    selectedProduct?.existInWishList = !(selectedProduct?.existInWishList ?: false)
                    selectedProduct?.let { productViewModel.addProduct(it) }
                    updateBookmark()
                    showErrorDialog(getString(R.string.error), response.message ?: "")
                }
                // The mark is cleared without saving; the dialog's button sends the user to the
                // account tab.
                Response.Status.ERROR -> {
                    selectedProduct?.existInWishList = false
                    updateBookmark()
                    showErrorDialog(response.error) {
                        (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId = R.id.accountGraph
                    }
                }
                else -> {}
            }
    }

    /**
     * Sent only while attached; the action name and extras are all a receiver of this local
     * broadcast gets.
     */
    private fun sendMessage(sampleEpub: String?, homeEpub: String?) {
        if (isAdded) {
            // For example, opening a book from the home tab sends homeEpub with the product id,
            // sampleEpub null and navId 1.
            val intent = Intent("BROADCAST_PLAY_AUDIO_BOOK")
            intent.putExtra("sampleEpub", sampleEpub)
            intent.putExtra("homeEpub", homeEpub)
            intent.putExtra("navId", graphId)
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }
    }

    /**
     * Sends a local BROADCAST_SEARCH broadcast carrying the query under BUNDLE_QUERY.
     */
    fun sendSearchMessage(query: String?) {
        if (isAdded) {
            val intent = Intent("BROADCAST_SEARCH")
            intent.putExtra("BUNDLE_QUERY", query)
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }
    }

    /**
     * Called by the review sheet when it is submitted; the result comes back through
     * addReviewCallback.
     */
    override fun addedReview(review: Review) {
        // A missing rating is sent as 1, a missing title as an empty title, and a missing product
        // id as an empty id.
        productViewModel.addProductReview(
            review.productId ?: "", review.rating?.toFloat() ?: 1F, review.title ?: "",
            review.reviewText, addReviewCallback
        )
    }

    /**
     * Shows the first message of the error; with no messages no dialog appears.
     */
    fun showErrorDialog(errorBody: ErrorResponseModel?, cancelable: Boolean = true, onClickListener: (() -> Unit)? = null) {
        // Uses the wish-list error layout for every caller, with the attention title and the given
        // button action.
        if ((errorBody?.resultMessages?.size ?: 0) > 0)
            ErrorDialog(
                requireActivity(), getString(R.string.attention), errorBody?.resultMessages?.get(0)?.message,
                onClickListener, cancelable, R.layout.dialog_error_wish_list
            ).show()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    /**
     * setCallbacks recreates the three callbacks on the next onViewCreated, since the view itself
     * is kept in myView.
     */
    override fun onDestroyView() {
        selectedBookCallback = null
        selectedSimilarProductCallback = null
        // getReviews passes this field to every later reviews request.
        productReviewLiveData = null
        addReviewCallback = null
        super.onDestroyView()
    }

    /**
     * The retained view is released only when the fragment itself is destroyed, not when its view
     * is.
     */
    override fun onDestroy() {
        super.onDestroy()
        myView = null
    }
}
