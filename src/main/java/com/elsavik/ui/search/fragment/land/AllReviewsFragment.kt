/*
 * Shows a product's header and a list of its reviews, and lets the user mark reviews helpful,
 * retry loading or add a review. The ProductViewModel is built in onCreate and the binding in
 * onCreateView. onViewCreated then fills the header from the view model's cached product and
 * subscribes the adapter to reviews and load state. Helpfulness clicks go to the view model with a
 * callback that shows error dialogs, and reviews written in the bottom sheet come back through
 * addedReview. The binding is cleared in onDestroyView, so every binding access is null-guarded.
 */
package com.elsavik.ui.search.fragment.land

import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.elsavik.R
import com.elsavik.databinding.FragmentAllReviewsBinding
import com.elsavik.model.response.Response
import com.elsavik.model.Review
import com.elsavik.ui.product.dialog.AddReviewBottomSheetDialogFragment
import com.elsavik.ui.product.dialog.callback.AddReviewCallback
import com.elsavik.ui.search.adapter.AllReviewsAdapter
import com.elsavik.utils.initial
import com.elsavik.utils.showErrorDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class AllReviewsFragment : DaggerFragment(), AddReviewCallback {
    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var productViewModel: ProductViewModel
    private val args: AllReviewsFragmentArgs by navArgs()
    private var allReviewsAdapter = AllReviewsAdapter()
    /**
     * Keeps the review LiveData last subscribed to, so that startAllReview can drop its observers
     * before fetching again on retry.
     */
    private var allReviewLiveData: LiveData<*>? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentAllReviewsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productViewModel =
            ViewModelProviders.of(this, viewModelProvidersFactory)[ProductViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentAllReviewsBinding>(
            inflater,
            R.layout.fragment_all_reviews,
            container, false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()
        startAllReview()
        // A missing review or id is sent as an empty string. Server errors show a titled dialog
        // with the response message, or the fixed fallback text when there is none; other errors
        // show the error object through the activity. The isAdded checks skip the dialog if the
        // fragment is detached when the callback returns.
        allReviewsAdapter.onHelpFullClickListener = { review, helpful ->
            productViewModel.setProductReviewHelpfulness(
                review?.productId ?: "", review?.id ?: "", helpful
            ) {
                if (it.status == Response.Status.ERROR_SERVER) {
                    if (isAdded) {
                        showErrorDialog(
                            getString(R.string.error),
                            it.message
                                ?: "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u0642\u0637\u0639\u0647 \u0627\u0645\u0627 \u0641\u0639\u0644\u0627 \u0645\u06cc\u062a\u0648\u0646\u06cc \u0627\u0632 \u0648\u06cc\u0698\u06af\u06cc \u0647\u0627\u06cc \u0622\u0641\u0644\u0627\u06cc\u0646 \u0644\u06cc\u0628\u0631\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc"
                        )
                    }

                } else if (it.status == Response.Status.ERROR) {
                    if (isAdded) {
                        requireActivity().showErrorDialog(it.error)
                    }
                }
            }
        }
        // Retry reruns the whole setup, which rebinds the adapter and replaces both observers.
        allReviewsAdapter.onTryAgainClickListener = {
            startAllReview()
        }
    }

    private fun startAllReview() {
        setRecyclerView()
        val product = productViewModel.getProduct(args.productId)
        // future is non-null only when a cached product exists, because the let block ends by
        // returning Glide's target; the elvis after the block uses this to hide the header
        // otherwise.
        val future: ViewTarget<*, *>? = product?.let {
            binding?.textProductName?.text = product.name
            // One decimal place in the default locale, defaulting to 0.0; for example, an average
            // of 3.96 is shown as "4.0".
            binding?.textRate?.text =
                String.format(
                    "%.1f",
                    product.productReview?.averageRating ?: 0.0
                )
            // getString and resources need an attached context. A count of zero shows the
            // no_review text; otherwise the plural form is chosen and formatted with the count
            // itself.
            if (isAdded) {
                val countRating = product.productReview?.totalReviews ?: 0
                binding?.textRateCount?.text = if (countRating == 0) {
                    getString(R.string.no_review)
                } else
                    resources.getQuantityString(
                        R.plurals.total_rate,
                        countRating, countRating
                    )
            }
            binding?.textYourReview?.setOnClickListener {
                product.let {
                    // The fragment is passed as the callback, so the new review returns through
                    // addedReview.
                    val bottomSheet =
                        AddReviewBottomSheetDialogFragment.newInstance(it, this@AllReviewsFragment)
                    bottomSheet.show(parentFragmentManager, "")
                }
            }
            // Loads the first picture's URL, or an empty string when there are no pictures,
            // center-cropped with 20-pixel rounded corners and showing the placeholder meanwhile.
            return@let Glide.with(requireContext())
                .load(
                    if ((product.productPicture?.size
                            ?: 0) > 0
                    ) product.productPicture?.get(0)?.imageUrl
                        ?: "" else ""
                )
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(20)
                    )
                )
                .placeholder(R.drawable.default_image_book_item)
                .into(binding!!.imgProduct)
        }
        // No cached product: hide the product header
        future ?: binding?.let { it.gpProduct.visibility = View.GONE }

        if (isAdded) {
            // Removing earlier observers keeps repeated calls on retry from stacking subscriptions
            // that would submit each list several times.
            allReviewLiveData?.removeObservers(viewLifecycleOwner)
            productViewModel.state.removeObservers(viewLifecycleOwner)
            // Stores the returned LiveData before observing it, so the next call can detach
            // exactly this source.
            productViewModel.getAllReview(args.productId, 0, 50)
                .also { allReviewLiveData = it }
                .observe(viewLifecycleOwner, {
                    allReviewsAdapter.submitList(it)
                })
            // Load state is forwarded to the adapter, which also raises the retry click handled in
            // onViewCreated.
            productViewModel.state
                .observe(viewLifecycleOwner) {
                    allReviewsAdapter.setState(it)
                }
        }
    }

    /**
     * Runs on every startAllReview call, so a retry reattaches the same adapter with a new layout
     * manager.
     */
    private fun setRecyclerView() {
        binding?.rvAllReviews?.layoutManager =
            LinearLayoutManager(requireContext())
        binding?.rvAllReviews?.adapter = allReviewsAdapter
    }

    /**
     * Missing fields are filled before the call: an empty product id and title, and a rating of 1
     * when none is given; the review text is passed as it is.
     */
    override fun addedReview(review: Review) {
        productViewModel.addProductReview(
            review.productId ?: "",
            review.rating?.toFloat() ?: 1F,
            review.title ?: "", review.reviewText
        )
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached from the RecyclerView before the
        // binding is dropped.
        binding?.rvAllReviews?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * These Parcel methods are required by a supertype; no special contents are reported and
     * nothing is written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {}
}
