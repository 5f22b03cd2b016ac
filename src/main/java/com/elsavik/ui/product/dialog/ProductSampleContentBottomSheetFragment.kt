/*
 * Bottom sheet that shows a product's cover, name, author and length, and offers two choices: a
 * content entry and a sample epub. Each choice reports through onclickItemListener, with true for
 * content and false for the sample, and then closes the sheet. The product and the listener come
 * in through the constructor. onCreateView picks the layout, onViewCreated fills it in, and the
 * cover load later tints the backdrop with a colour taken from the bitmap.
 */
package com.elsavik.ui.product.dialog

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.elsavik.R
import com.elsavik.model.Product
import com.elsavik.ui.product.fragment.audio.RoundBottomSheetDialogFragment
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.findPages
import com.elsavik.utils.findWriter
import com.elsavik.utils.isAudio
import com.elsavik.utils.isTextBook

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. When the system
 * recreates the fragment it uses that constructor, which leaves both values null.
 */
class ProductSampleContentBottomSheetFragment(
    var product: Product? = null,
    var onclickItemListener: ((Boolean) -> Unit)? = null
) :
    RoundBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (onclickItemListener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only a product where isAudio() is true gets the audio layout; a null product falls to
        // the general one.
        val layoutRes = if (product?.isAudio() == true) {
            R.layout.bottom_sheet_fragment_audio_sample_content
        } else {
            R.layout.bottom_sheet_fragment_product_sample_content
        }
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Glide is bound to the activity rather than the fragment, so the request can finish after
        // the sheet has closed. Only the first picture is used.
        Glide.with(requireActivity())
            .asBitmap()
            .load(product?.productPicture?.firstOrNull()?.imageUrl ?: "")
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(20)))
            .transition(BitmapTransitionOptions.withCrossFade(300))
            .listener(object : RequestListener<Bitmap> {
                // Returning false leaves failure handling to Glide, so the placeholder stays.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The isAdded check protects requireContext and requireView, which throw once
                    // the late callback arrives after the fragment is detached.
                    if (resource != null && isAdded) {
                        val palette = Palette.from(resource).generate()
                        // Returns the white fallback when the palette finds no muted swatch.
                        val color = palette.getMutedColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorWhite
                            )
                        )
                        requireView().findViewById<View>(R.id.view_image_back).backgroundTintList = ColorStateList.valueOf(color)
                    }
                    // Returning false lets Glide still put the bitmap into img_product with the
                    // 300 ms cross-fade.
                    return false
                }
            })
            .placeholder(R.drawable.default_image_book_item)
            .into(requireView().findViewById<ImageView>(R.id.img_product))

        requireView().findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }

        // Any product that is not a text book goes this way, including a null product, because
        // null != true. Whichever layout was inflated must contain gp_audio, gp_books and the text
        // view this branch writes to. A missing duration shows as 0 ms.
        if (product?.isTextBook() != true) {
            requireView().findViewById<Group>(R.id.gp_audio).visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.gp_books).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.text_hour).text =
                GoalCalculator.milliSecondToString(
                    requireContext(),
                    product?.durationInMilliseconds?.toLong() ?: 0
                )
        } else {
            if (isAdded) {
                requireView().findViewById<Group>(R.id.gp_audio).visibility = View.GONE
                requireView().findViewById<Group>(R.id.gp_books).visibility = View.VISIBLE
                // The page value is followed by the page_number string. When there is no page
                // value, the text is empty.
                requireView().findViewById<TextView>(R.id.text_page).text =
                    product?.findPages()?.value?.let { it + getString(R.string.page_number) }
                        ?: ""
            }
        }
        requireView().findViewById<TextView>(R.id.text_author_name)?.text =
            product?.findWriter()?.value
        requireView().findViewById<TextView>(R.id.text_product_name)?.text = product?.name
        // The content entry appears only for a non-empty indexUrl. The sample entry below appears
        // only when hasContent is true.
        requireView().findViewById<TextView>(R.id.text_content)?.visibility =
            if (product?.indexUrl.isNullOrEmpty()) View.GONE
            else View.VISIBLE
        requireView().findViewById<TextView>(R.id.text_sample_epub)?.visibility = if (product?.hasContent == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The listener runs before dismiss, so the caller acts while the sheet is still attached.
        requireView().findViewById<TextView>(R.id.text_content)?.setOnClickListener {
            onclickItemListener?.invoke(true)
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.text_sample_epub)?.setOnClickListener {
            onclickItemListener?.invoke(false)
            dismiss()
        }
    }
}
