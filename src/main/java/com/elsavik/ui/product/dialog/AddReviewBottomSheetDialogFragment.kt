/*
 * A bottom sheet where the user rates a product and writes review text, prefilled from any
 * existing review inside the product argument. newInstance stores the product and a parcelable
 * callback in the arguments, and onViewCreated reads them back, binds the views and loads the
 * product image. Submitting builds a Review from the rating bar and text field, passes it to the
 * callback, then dismisses. The back key and both cancel controls go through onBackClickListener,
 * which closes at once when nothing changed and otherwise asks whether to send. While the view
 * exists, the host activity's soft input mode is replaced and then restored in onDestroyView.
 */
package com.elsavik.ui.product.dialog

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.palette.graphics.Palette

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.model.Product
import com.elsavik.model.Review
import com.elsavik.ui.dialog.ErrorDialog
import com.elsavik.ui.dialog.MainBottomSheet
import com.elsavik.ui.product.dialog.callback.AddReviewCallback
import com.elsavik.utils.findWriter
import com.elsavik.utils.isVideo
import com.willy.ratingbar.BaseRatingBar

import kotlin.math.roundToInt

import org.jetbrains.anko.sdk25.coroutines.onFocusChange

class AddReviewBottomSheetDialogFragment : MainBottomSheet(R.layout.dialog_fragment_add_review_bottom_sheet) {

    private var product: Product? = null
    private var addReviewCallback: AddReviewCallback? = null
    private var saveDialog: ErrorDialog? = null
    /**
     * Holds the activity's soft input mode captured in onCreateView so onDestroyView can put it
     * back; it stays null when no activity was attached, and then nothing is restored.
     */
    private var previousSoftInputMode: Int? = null

    override fun onResume() {
        super.onResume()
    }

    // Set once the user touches the rating bar
    private var touchRate = false

    /**
     * Returns false only when the save dialog is already showing, and true otherwise. isEmpty
     * means the user changed nothing. With no stored rating, it is true only if the rating bar was
     * never touched and the text is null or empty. With a stored rating, both the rounded bar
     * value and the exact text must match the stored review.
     */
    private fun onBackClickListener(): Boolean {
        if (saveDialog?.isShowing != true) {
            val isEmpty =
                if (product?.existedReview?.rating == null) {
                    if (!touchRate)
                        view?.findViewById<AppCompatEditText>(R.id.edit_review)?.text.isNullOrEmpty()
                    else
                        false
                }
                else {
                    // The bar value is rounded before the comparison. For example, a stored rating
                    // of 4 with a bar showing 4.4 counts as unchanged, while 4.5 rounds to 5 and
                    // counts as a change.
                    if (product?.existedReview?.rating == view?.findViewById<BaseRatingBar>(R.id.rate_bar_product)?.rating?.roundToInt()) {
                        product?.existedReview?.reviewText == view?.findViewById<AppCompatEditText>(R.id.edit_review)?.text?.toString()
                    } else {
                        false
                    }
                }
            if (isEmpty) {
                dismiss()
            } else {
                // When something changed, the user is asked before the sheet closes, so edits are
                // not lost silently.
                rememberReview()
            }
            return true
        }
        return false
    }

    private fun rememberReview() {
        if (isAdded) {
            // The confirm action sends the review and then dismisses. The cancel action only
            // dismisses, so the edits are thrown away. The isAdded check keeps requireContext and
            // getString from running when the fragment is detached.
            saveDialog = ErrorDialog(
                requireContext(),
                getString(R.string.cahnge_info),
                getString(R.string.review_send_question),
                {
                    addReview()
                    dismiss()
                },
                true,
                R.layout.dialog_error_canelable,
                { dismiss() }
            )
            saveDialog?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the floating theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFloatingTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The dialog window resizes for the keyboard. The activity window behind it is set to
        // adjust nothing, after its current mode is saved so it can be restored later.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        previousSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return inflater.inflate(R.layout.dialog_fragment_add_review_bottom_sheet,
            container, false)
    }

    override fun onDestroyView() {
        // The activity mode is restored before super so the activity window is back to normal once
        // the view is gone.
        previousSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning false lets the rating bar still handle the touch itself. The flag only records
        // that the user interacted, even if the value ends up unchanged.
        view.findViewById<BaseRatingBar>(R.id.rate_bar_product)?.setOnTouchListener { _, _ ->
            touchRate = true
            false
        }
        view.findViewById<AppCompatEditText>(R.id.edit_review)?.onFocusChange { _, _ ->
            val scrollView = view.findViewById<NestedScrollView>(R.id.nested_scroll_view)
            // On any focus change of the text field, whether gained or lost, the view scrolls to
            // the bottom of the content so the field stays visible above the keyboard.
            scrollView.smoothScrollTo(0, scrollView.getChildAt(0).height)
        }
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackClickListener()
                // Consuming the back key stops the dialog's default cancel, so the change check
                // decides whether the sheet closes.
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // These keys must match the ones newInstance writes into the arguments.
        product = arguments?.getParcelable("product")
        addReviewCallback = arguments?.getParcelable("addReviewCallback")
        if (isAdded) {
            view.findViewById<TextView>(R.id.text_your_review)?.text =
                getString(
                    if (product != null && product?.isVideo() == true)
                        R.string.rate_this_video
                    else R.string.rate_this_book
                )
        }
        view.findViewById<TextView>(R.id.text_product_name)?.text = product?.name
        view.findViewById<TextView>(R.id.text_product_author)?.text = product?.findWriter()?.value
        //Product Rate
        view.findViewById<BaseRatingBar>(R.id.rate_bar_product)?.rating =
            (product?.existedReview?.rating?.toFloat() ?: 3f)
        // With no stored review the field starts as an empty string, so an untouched field counts
        // as empty in onBackClickListener.
        view.findViewById<AppCompatEditText>(R.id.edit_review)?.setText(product?.existedReview?.reviewText ?: "")
        view.findViewById<ImageButton>(R.id.image_button_cancel)?.setOnClickListener { onBackClickListener() }
        view.findViewById<TextView>(R.id.button_cancel)?.setOnClickListener { onBackClickListener() }
        //Product Image
        Glide
            .with(this)
            .asBitmap()
            .load(
                if ((product?.productPicture?.size ?: 0) > 0)
                    product?.productPicture?.get(0)?.imageUrl.orEmpty()
                else ""
            )
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(20)
                )
            )
            .placeholder(R.drawable.default_image_book_item)
            .listener(object : RequestListener<Bitmap> {
                // Returning false lets Glide handle the failure itself, keeping the placeholder
                // image in place.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Palette takes a muted colour from the loaded bitmap and tints
                    // view_image_back with it. If no muted swatch is found, it falls back to
                    // colorOrangeFade3.
                    resource?.let {
                        Palette
                            .from(resource)
                            .generate()
                            .apply {
                                val defaultColor = ContextCompat.getColor(requireContext(), R.color.colorOrangeFade3)
                                this.getMutedColor(defaultColor)
                                    .let { currentlyUsing ->
                                        view.findViewById<View>(R.id.view_image_back)
                                        .backgroundTintList = ColorStateList.valueOf(currentlyUsing)
                                    }
                            }
                    }
                    // Returning false lets Glide still put the bitmap into img_product after the
                    // tint is applied.
                    return false
                }
            })
            .into(view.findViewById<ImageView>(R.id.img_product))
        // Submitting sends the review without the change check or a confirmation dialog.
        view.findViewById<MaterialButton>(R.id.button_submit_review)?.setOnClickListener {
            addReview()
            dismiss()
        }
    }

    /**
     * The rating is truncated with toInt here, unlike the rounding in onBackClickListener, so a
     * bar value of 3.5 is sent as 3. It becomes 1 when the view is gone, and productId is null if
     * no product was passed.
     */
    private fun addReview() {
        addReviewCallback?.addedReview(
            Review(
                productId = product?.id,
                rating = view?.findViewById<BaseRatingBar>(R.id.rate_bar_product)?.rating?.toInt() ?: 1,
                reviewText = view?.findViewById<AppCompatEditText>(R.id.edit_review)?.text?.toString(),
                id = ""
            )
        )
    }

    /**
     * Sets the bottom sheet container to the display height and forces it into the expanded state.
     * The non-null assertion throws if the dialog has no design_bottom_sheet view.
     */
    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getWindowHeight()
        layoutParams?.height = windowHeight
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // The height is read from the display of cnl_bottom_sheet. This needs the view to exist
        // and be attached, otherwise the assertion or the display lookup fails.
        view?.findViewById<ConstraintLayout>(R.id.cnl_bottom_sheet)!!.display.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    companion object {
        /**
         * Both values go into the argument bundle so they survive recreation of the fragment.
         * onViewCreated reads the callback with getParcelable, and a null callback simply means no
         * review is delivered.
         */
        fun newInstance(
            product: Product,
            addReviewCallback: AddReviewCallback? = null
        ): AddReviewBottomSheetDialogFragment {
            return AddReviewBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    "product" to product,
                    "addReviewCallback" to addReviewCallback
                )
            }
        }
    }
}
