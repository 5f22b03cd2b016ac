/*
 * Shows one product's detail screen: its description, rating summary, attributes, wish-list state,
 * related products and reviews. The host pushes data in through updateUi, updateWishList,
 * updateRelatedProduct and updateReviews. User actions go back out through bookLandCallback, and
 * ratings go out through onLeaveCommentListener. The inflated binding is kept across view
 * recreation, and onViewCreated wires the lists before replaying the stored product through
 * updateUi. Click handlers read the product field when they fire, so they always act on the most
 * recently supplied product.
 */
package com.elsavik.ui.search.fragment.land

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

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
import java.util.ArrayList

import org.jetbrains.anko.sdk25.coroutines.onRatingBarChange
import org.jetbrains.anko.support.v4.share

class AudioDetailFragment(
    var bookLandCallback: BookLandCallback? = null,
    var onLeaveCommentListener: ((ProductReview) -> Unit)? = null
) : Fragment() {

    /**
     * Stays set after the first inflation, so the same view tree is reused whenever the fragment's
     * view is created again.
     */
    var binding: FragmentBookDetailBinding? = null
    private lateinit var productValuesAdapter: ProductValuesAdapter
    var reviewsAdapter: BookCommentHorizontalAdapter = BookCommentHorizontalAdapter()
    var relatedBookAdapter: RelatedBookAdapter = RelatedBookAdapter()
    /**
     * Last product passed to updateUi or updateWishList; may be null, in which case most click
     * handlers do nothing.
     */
    var product: Product? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only when no binding exists yet; otherwise it returns the earlier root
        // unchanged.
        if (binding?.root == null) binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_detail, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Product Values
        productValuesAdapter = ProductValuesAdapter()
        binding?.rvBookValues?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.rvBookValues?.adapter = productValuesAdapter

        //Divider ProductValues
        val divider = DividerItemDecoration(binding?.rvBookValues!!.context, DividerItemDecoration.HORIZONTAL)
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_vertical)!!)
        // The reused view may already carry the divider, and without this check each onViewCreated
        // would stack another one.
        if (binding?.rvBookValues?.itemDecorationCount == 0) binding?.rvBookValues?.addItemDecoration(divider)

        //Reviews
        binding?.rvBookComments?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.rvBookComments?.adapter = reviewsAdapter

        // Applies any product stored before the view existed, since updateUi only records the
        // product while binding is null.
        updateUi(product)

        //RelatedProduct
        binding?.rvRelatedBook?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.rvRelatedBook?.adapter = relatedBookAdapter

        binding?.buttonGet?.setOnClickListener {
            // The product handling runs inside the block handed to storagePermission, not directly
            // on click.
            PermissionHelper(requireActivity(), Permissions(requireActivity())).storagePermission {
                product?.let {
                    // With access, the product is marked as in the library and the button reads
                    // play. getProduct is called for the product either way.
                    if (it.hasAccess == true) {
                        product?.existInLibrary = true
                        binding?.buttonGet?.text = resources.getString(R.string.play)
                    }
                    bookLandCallback?.getProduct(it)
                }
            }
        }

        binding?.textSeeAllRates?.setOnClickListener {
            bookLandCallback?.seeMoreReview(product)
        }

        binding?.textSeeMoreDescription?.setOnClickListener {
            // The label toggles by comparing the shown text with the string resource; the
            // description expands with "see more" and collapses with "see less".
            if (binding?.textSeeMoreDescription?.text == binding?.textSeeMoreDescription?.resources?.getString(R.string.see_more)) {
                binding?.textDescription?.expand()
                binding?.textSeeMoreDescription?.text = binding?.textSeeMoreDescription?.resources?.getString(R.string.see_less)
            } else {
                binding?.textDescription?.collapse()
                binding?.textSeeMoreDescription?.text = binding?.textSeeMoreDescription?.resources?.getString(R.string.see_more)
            }
        }

        val flag = false
        binding?.imgButtonChapter?.setOnClickListener {
            if (flag) bookLandCallback?.getChapters()
        }

        binding?.imgButtonWishList?.setOnClickListener {
            // A null or false existInWishList counts as not wished, so it is added. Only true
            // removes it. The icon is not changed here.
            product?.let {
                if (it.existInWishList != true) bookLandCallback?.addToWishList(it)
                else bookLandCallback?.removeFromWishList(it)
            }
        }


        binding?.imgButtonChapter?.setOnClickListener { bookLandCallback?.getChapters() }

        binding?.imgButtonShare?.setOnClickListener {
            // Shares an empty string when there is no product or no link.
            share(product?.link ?: "", resources.getString(R.string.app_name))
        }

    }

    /**
     * Always stores the product, but only touches views when both the product and binding are
     * non-null. When binding exists, it relies on onViewCreated having set productValuesAdapter.
     */
    fun updateUi(product: Product?) {
        this.product = product
        product?.let {
            this.binding?.let { binding ->
                if (it.fullDescription?.isNotEmpty() == true) {
                    // API 24 and later need an explicit mode, and compact mode is used there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.textDescription.text = Html.fromHtml(it.fullDescription, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        @Suppress("DEPRECATION")
                        binding.textDescription.text = Html.fromHtml(it.fullDescription)
                    }
                }

                // Shows zero stars when there is no review summary or average.
                binding.rateBarTotalRate.rating = it.productReview?.averageRating?.toFloat() ?: 0f
                binding.textNumberRating.text =
                    resources.getString(R.string.total_rating, it.productReview?.totalReviews)
                // Rounds to one decimal with banker's rounding, so 4.25 shows "4.2" and 4.35 shows
                // "4.4". A missing average shows "0".
                binding.textTotalRate.text =
                    it.productReview?.averageRating?.toBigDecimal()
                        ?.setScale(1, RoundingMode.HALF_EVEN)
                        ?.toString() ?: "0"

                // Null attributes are dropped, and a null list is passed on as null.
                productValuesAdapter.setProductValue(it.productObjectAttribute?.filterNotNull())

                this.binding?.buttonGet?.text =
                    if (it.existInLibrary == true) resources.getString(R.string.play)
                    else resources.getString(R.string.get)

                // Each call replaces the rating listener. Moving the bar opens a dialog seeded
                // with that rating, and the review it produces is handed to
                // onLeaveCommentListener.
                this.binding?.rateBarAddRate?.onRatingBarChange { _, rating, _ ->
                    LeaveRatingDialog(requireContext(), rating) { review ->
                        onLeaveCommentListener?.invoke(review)
                    }.show()
                }

                // A filled heart means the product is wished, and a grey outline means it is not.
                if (it.existInWishList == true) Glide.with(requireContext()).load(R.drawable.ic_baseline_favorite_24)
                    .into(this.binding?.imgButtonWishList!!)
                else Glide.with(requireContext())
                    .load(R.drawable.ic_round_favorite_border_24_gray)
                    .into(this.binding?.imgButtonWishList!!)

            }
        }
    }

    /**
     * Updates only the stored product and the heart icon. It needs the view to exist, because
     * binding is dereferenced with !!.
     */
    fun updateWishList(product: Product?) {
        this.product = product
        if (product?.existInWishList == true) Glide.with(requireContext())
            .load(R.drawable.ic_baseline_favorite_24)
            .into(binding?.imgButtonWishList!!)
        else Glide.with(requireContext())
            .load(R.drawable.ic_round_favorite_border_24_gray)
            .into(binding?.imgButtonWishList!!)
    }

    /**
     * Hands the list straight to the related adapter, null included.
     */
    fun updateRelatedProduct(products: ArrayList<Product>?) {
        relatedBookAdapter.setProducts(products)
    }

    /**
     * Replaces the review cards with the given list.
     */
    fun updateReviews(reviews: List<Review>) {
        reviewsAdapter.setBookComments(reviews)
    }

    private fun sendMessage(productId: String) {
        val intent = Intent("BROADCAST_PLAY_AUDIO_BOOK")
        intent.putExtra("BUNDLE_PRODUCT_ID", productId)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

}
