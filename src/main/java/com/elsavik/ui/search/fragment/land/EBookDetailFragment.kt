/*
 * Shows one book product's details: HTML description, rating summary, attribute list, reviews,
 * related books, library and wishlist state. User actions go to a BookLandCallback and to a
 * listener for new reviews. A product assigned before the view exists is drawn when onViewCreated
 * wires the lists and click handlers and then calls updateUi. Later, the host pushes fresh data
 * through updateUi, updateWishList, updateRelatedProduct and updateReviews. The binding lives only
 * between onCreateView and onDestroyView.
 */
package com.elsavik.ui.search.fragment.land

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elsavik.R
import com.elsavik.databinding.FragmentBookDetailBinding
import com.elsavik.model.Product
import com.elsavik.model.ProductReview
import com.elsavik.model.Review
import com.elsavik.permissions.PermissionHelper
import com.elsavik.permissions.Permissions
import com.elsavik.ui.dialog.LeaveRatingDialog
import com.elsavik.ui.search.adapter.ProductValuesAdapter
import com.elsavik.ui.search.adapter.RelatedBookAdapter
import com.elsavik.ui.search.callback.BookLandCallback
import java.math.RoundingMode
import org.jetbrains.anko.sdk25.coroutines.onRatingBarChange
import org.jetbrains.anko.support.v4.share

/**
 * Both constructor callbacks are nullable and every use goes through a safe call, so a missing
 * callback makes its action do nothing.
 */
class EBookDetailFragment(
    var bookLandCallback: BookLandCallback? = null,
    var onLeaveCommentListener: ((ProductReview) -> Unit)? = null,
) : Fragment() {

    /**
     * Assigned in onViewCreated before that block's first updateUi call, which is the first point
     * where it is read.
     */
    private lateinit var productValuesAdapter: ProductValuesAdapter
    var binding: FragmentBookDetailBinding? = null
    /**
     * Current product, replaced by updateUi and updateWishList; click handlers read it when
     * clicked, so they act on the latest value.
     */
    var product: Product? = null
    var reviewsAdapter = BookCommentHorizontalAdapter()
    var relatedBookAdapter = RelatedBookAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_book_detail, container, false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops holding views of a destroyed layout; later safe calls on it
        // are skipped.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity.runOnUiThread runs the block at once when already on the main thread, as in
        // onViewCreated.
        requireActivity().runOnUiThread {
            productValuesAdapter = ProductValuesAdapter()
            binding?.rvBookValues?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding?.rvBookValues?.adapter = productValuesAdapter
            // The divider is drawn between horizontally laid-out value items using the vertical
            // divider drawable.
            val divider = DividerItemDecoration(binding?.rvBookValues!!.context, RecyclerView.HORIZONTAL)
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_vertical)
            divider.setDrawable(drawable!!)
            binding?.rvBookValues?.addItemDecoration(divider)

            binding?.rvBookComments?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding?.rvBookComments?.adapter = reviewsAdapter
            // Draws whatever product was set before the view existed; a null product leaves the
            // layout untouched.
            updateUi(product)

            binding?.rvRelatedBook?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding?.rvRelatedBook?.adapter = relatedBookAdapter
            // Null existInLibrary counts as not owned, so the label is "get".
            binding?.buttonGet?.text = resources.getString(
                when (product?.existInLibrary == true) {
                    true -> R.string.read
                    else -> R.string.get
                }
            )
            binding?.buttonGet?.setOnClickListener {
                // The button's lambda is handed to the storage permission helper. If hasAccess is
                // true, it switches the label to "read" and marks existInLibrary locally before
                // calling getProduct, so a later updateUi keeps that label.
                PermissionHelper(
                    requireActivity(),
                    Permissions(requireActivity())
                ).storagePermission {
                    product?.let {
                        if (product?.hasAccess == true) {
                            binding?.buttonGet?.text = resources.getString(R.string.read)
                            product?.existInLibrary = true
                        }
                        bookLandCallback?.getProduct(it)
                    }
                }
            }
            binding?.textSeeMoreDescription?.let { seeMore ->
                seeMore.setOnClickListener {
                    // The expand state is kept only in the link's own text: showing "see more"
                    // means collapsed.
                    if (seeMore.text == seeMore.resources.getString(R.string.see_more)) {
                        binding?.textDescription?.expand()
                        seeMore.text = seeMore.resources.getString(R.string.see_less)
                    } else {
                        binding?.textDescription?.collapse()
                        seeMore.text = seeMore.resources.getString(R.string.see_more)
                    }
                }
            }
            binding?.textSeeAllRates?.setOnClickListener {
                bookLandCallback?.seeMoreReview(product)
            }
            binding?.imgButtonChapter?.setOnClickListener {
                bookLandCallback?.getChapters()
            }
            binding?.imgButtonWishList?.setOnClickListener {
                product?.let {
                    // A null flag is treated as not wished, so the click adds the product.
                    if (it.existInWishList != true) {
                        bookLandCallback?.addToWishList(it)
                    } else {
                        bookLandCallback?.removeFromWishList(it)
                    }
                }
            }
            binding?.imgButtonShare?.setOnClickListener {
                // A null link shares an empty string.
                share(product?.link ?: "", resources.getString(R.string.app_name))
            }
        }
    }

    /**
     * Stores the product even when there is no view; widgets refresh only when both product and
     * binding are non-null. An empty description keeps the previous text.
     */
    fun updateUi(product: Product?) {
        this.product = product
        if (product != null) {
            binding?.let {
                if (product.fullDescription.isNullOrEmpty().not()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        it.textDescription.text = Html.fromHtml(product.fullDescription, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        it.textDescription.text = Html.fromHtml(product.fullDescription)
                    }
                }
                // A missing review summary shows zero stars.
                it.rateBarTotalRate.rating = (product.productReview?.averageRating ?: 0.0f).toFloat()
                it.textNumberRating.text = resources.getString(R.string.total_rating, product.productReview?.totalReviews)
                // Float.toBigDecimal goes through the float's decimal text, then HALF_EVEN rounds
                // to one digit: 4.25 gives 4.2 and 4.35 gives 4.4. No summary gives "0".
                it.textTotalRate.text = product.productReview?.averageRating?.toBigDecimal()?.setScale(1, RoundingMode.HALF_EVEN)?.toString()
                    ?: "0"

                // Null attribute entries are dropped; a null list is passed on as null.
                productValuesAdapter.setProductValue(product.productObjectAttribute?.filterNotNull())
                it.buttonGet?.text = resources.getString(if (product.existInLibrary == true) R.string.read else R.string.get)
                // Re-registered on each updateUi call, replacing the previous listener; any rating
                // change opens the dialog seeded with that rating, and its result goes to
                // onLeaveCommentListener.
                it.rateBarAddRate?.onRatingBarChange { _, rating, _ ->
                    LeaveRatingDialog(requireContext(), rating) {
                        onLeaveCommentListener?.invoke(it)
                    }.show()
                }

                // Filled heart when wished, gray outline otherwise; updateWishList repeats this
                // choice.
                if (product.existInWishList == true) {
                    Glide.with(requireContext())
                        .load(R.drawable.ic_baseline_favorite_24)
                        .into(binding?.imgButtonWishList!!)
                } else {
                    Glide.with(requireContext())
                        .load(R.drawable.ic_round_favorite_border_24_gray)
                        .into(binding?.imgButtonWishList!!)
                }
            }
        }
    }

    /**
     * The adapters exist from construction, so these list updates can come before the view; items
     * appear once onViewCreated attaches the adapters.
     */
    fun updateRelatedProduct(products: ArrayList<Product>) {
        relatedBookAdapter.setProducts(products)
    }

    /**
     * Replaces the stored product but refreshes only the wishlist icon, not the rest of the page.
     */
    fun updateWishList(product: Product?, context: Context) {
        this.product = product
        if (product?.existInWishList == true) {
            Glide.with(requireContext())
                .load(R.drawable.ic_baseline_favorite_24)
                .into(binding?.imgButtonWishList!!)
        } else {
            Glide.with(requireContext())
                .load(R.drawable.ic_round_favorite_border_24_gray)
                .into(binding?.imgButtonWishList!!)
        }
    }

    fun updateReviews(reviews: List<Review>) {
        reviewsAdapter.setBookComments(reviews)
    }
}
