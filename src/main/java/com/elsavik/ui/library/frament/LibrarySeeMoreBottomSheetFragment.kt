/*
 * Shows a rounded bottom sheet of actions for one library product: its cover, name and author,
 * either a page count or an audio group, and tappable rows. Each row hands the product and a
 * SelectionType to onItemClickListener and then dismisses the sheet. The product and the listener
 * are held only in constructor properties, and all the click handlers read them. The cover loads
 * through Glide, and when the bitmap is ready its muted palette color tints the view behind the
 * image.
 */
package com.elsavik.ui.library.frament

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
import com.elsavik.utils.findPages
import com.elsavik.utils.findWriter
import com.elsavik.utils.isAudio

/**
 * Both properties are mutable, and each click handler reads them when the tap happens, not when
 * the view is bound. Reassigning product after the sheet is shown changes what the listener
 * receives but not the text already displayed.
 */
class LibrarySeeMoreBottomSheetFragment(
                                        var product: Product? = null,
                                        var onItemClickListener:  ((product : Product, selectionType: SelectionType) -> Unit)? = null
) :
    RoundBottomSheetDialogFragment() {
    /**
     * Tells the listener which row was tapped; PRODUCT_LAND is sent both from the name text and
     * from the view behind the cover.
     */
    enum class SelectionType {
        SHARE,
        ADD_REVIEW,
        SIMILAR_PRODUCT,
        REMOVE_FROM_LIBRARY,
        PRODUCT_LAND
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its listener: it closes, as a pick would reach
        // no one.
        if (onItemClickListener == null) dismiss()
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(
            R.layout.bottom_sheet_dialog_fragment_library_see_more,
            container,
            false
        )

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first entry's imageUrl is used; with a null product, null pictures or an empty
        // list, the model becomes an empty string.
        this@LibrarySeeMoreBottomSheetFragment.requireView().findViewById<ImageView>(
            R.id.img_product
        )?.let { imageProduct ->

            Glide.with(this@LibrarySeeMoreBottomSheetFragment.requireActivity())
                .asBitmap()
                .load(product?.productPicture?.takeIf { productPicture -> productPicture.size > 0 }
                    ?.get(0)?.imageUrl ?: "")
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(20))
                )
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .listener(object : RequestListener<Bitmap> {
                    // Returning false lets Glide go on to put the bitmap into the ImageView
                    // itself; the palette work runs first, in this callback.
                    override
                    fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        adjustPalette(resource)
                        return false
                    }

                    private
                    // The request can finish after the fragment is detached, when requireContext
                    // would throw, so the isAdded check guards the color lookup. Palette.generate
                    // is synchronous. getMutedColor falls back to colorWhite when the image has no
                    // muted swatch.
                    fun adjustPalette(resource: Bitmap?): Boolean {
                        if (resource != null) {

                            if (this@LibrarySeeMoreBottomSheetFragment.isAdded) {
                                val palette = Palette.from(resource).generate()
                                val mutedColor = palette.getMutedColor(
                                    ContextCompat.getColor(
                                        this@LibrarySeeMoreBottomSheetFragment.requireContext(),
                                        R.color.colorWhite
                                    )
                                )
                                this@LibrarySeeMoreBottomSheetFragment.view?.findViewById<View>(R.id.view_image_back)?.backgroundTintList =
                                    ColorStateList.valueOf(mutedColor)
                            }
                        }
                        return false
                    }

                    override
                    fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide, so the placeholder set
                        // below stays in place and the backdrop keeps its layout tint.
                        return false
                    }

                })
                .placeholder(R.drawable.default_image_book_item)
                .into(imageProduct)
        }


        this@LibrarySeeMoreBottomSheetFragment.requireView().findViewById<ImageButton>(R.id.img_button_close)
            ?.let {
                it.setOnClickListener {
                    this@LibrarySeeMoreBottomSheetFragment.dismiss()
                }
            }



        this@LibrarySeeMoreBottomSheetFragment.requireView()
            .findViewById<TextView>(R.id.text_product_name)?.let {
                it.text = product?.name ?: ""
            }


        this@LibrarySeeMoreBottomSheetFragment.requireView().findViewById<Group>(R.id.gp_books)?.let{

            // Audio products show the audio group and hide gp_books, and the similar-product row
            // offers the e-book form. Other products do the reverse and offer the audio-book form.
            // The row keeps the same click handler and SelectionType in both cases; only its label
            // differs.
            if (product != null && (product?.isAudio() == true)){
                //show hour and remove page
                this@LibrarySeeMoreBottomSheetFragment.requireView().findViewById<Group>(R.id.gp_audio).visibility = View.VISIBLE
                this@LibrarySeeMoreBottomSheetFragment.requireView().findViewById<TextView>(R.id.text_similar_product)?.let {
                        it.text =  this@LibrarySeeMoreBottomSheetFragment.resources.getString(R.string.show_ebook)
                    }

                // The hour text is always cleared here, so the audio group shows no duration.
                this@LibrarySeeMoreBottomSheetFragment.requireView()
                    .findViewById<TextView>(R.id.text_hour).let {
                        it.text =   ""
                    }






                // Here it is gp_books, hidden for audio products.
                it.visibility = View.GONE
            }
            else{
                this@LibrarySeeMoreBottomSheetFragment.requireView().findViewById<Group>(R.id.gp_audio).visibility = View.GONE
                this@LibrarySeeMoreBottomSheetFragment.requireView().findViewById<TextView>(R.id.text_similar_product)?.let {
                    it.text =  this@LibrarySeeMoreBottomSheetFragment.resources.getString(R.string.show_audio_book)
                }



                // When findPages or its value is null, the page text is set to an empty string.
                this@LibrarySeeMoreBottomSheetFragment.requireView()
                    .findViewById<TextView>(R.id.text_page).let {
                        // The page count followed by the page_number string, which brings its own
                        // leading space: a findPages value of "120" becomes "120 pages".
                        it.text =   product?.findPages()?.value?.let { pages -> "$pages${this@LibrarySeeMoreBottomSheetFragment.resources.getString(
                            R.string.page_number)}" } ?: ""
                    }

                it.visibility = View.VISIBLE

            }
        }


        this@LibrarySeeMoreBottomSheetFragment.requireView().findViewById<Group>(R.id.gp_similar_product)
            ?.let {
                // A null or empty similarProducts list counts as size 0 and hides the group; a
                // list of 3 shows it.
                it.visibility = if((product?.similarProducts?.size ?: 0) <= 0) View.GONE else View.VISIBLE
            }

        // Like every row below, a tap with a null product does nothing and the sheet stays open;
        // otherwise the listener runs before the dismiss.
        this@LibrarySeeMoreBottomSheetFragment.requireView()
            .findViewById<TextView>(R.id.text_product_name)?.let {
                it.setOnClickListener {
                    product?.let { it1 ->
                        onItemClickListener?.invoke(it1, SelectionType.PRODUCT_LAND)
                        dismiss()
                    }
                }
            }

        this@LibrarySeeMoreBottomSheetFragment.requireView()
            .findViewById<TextView>(R.id.text_author_name)?.let {
                // With no writer found, the text is set to null, which a TextView shows as empty.
                it.text = product?.findWriter()?.value
            }


        this@LibrarySeeMoreBottomSheetFragment.requireView()
            .findViewById<TextView>(R.id.text_share)?.let {
                it.setOnClickListener {
                    product?.let {  it1 ->
                        onItemClickListener?.invoke(it1, SelectionType.SHARE)
                        dismiss()
                    }
                }
            }

        this@LibrarySeeMoreBottomSheetFragment.requireView()
            .findViewById<TextView>(R.id.text_add_review)?.let {
                it.setOnClickListener {
                    product?.let {  it1 ->
                        onItemClickListener?.invoke(it1, SelectionType.ADD_REVIEW)
                        dismiss()
                    }
                }
            }

        this@LibrarySeeMoreBottomSheetFragment.requireView()
            .findViewById<TextView>(R.id.text_similar_product)?.let {
                it.setOnClickListener {
                    product?.let {  it1 ->
                        onItemClickListener?.invoke(it1, SelectionType.SIMILAR_PRODUCT)
                        dismiss()
                    }
                }
            }

        this@LibrarySeeMoreBottomSheetFragment.requireView()
            .findViewById<TextView>(R.id.text_remove_from_library)?.let {
                it.setOnClickListener {
                    product?.let {  it1 ->
                        onItemClickListener?.invoke(it1, SelectionType.REMOVE_FROM_LIBRARY)
                        dismiss()
                    }
                }
            }

        // Tapping the tinted area behind the cover opens the product, just as tapping the name
        // does.
        this@LibrarySeeMoreBottomSheetFragment.requireView().findViewById<View>(R.id.view_image_back)
            ?.let {
                it.setOnClickListener {
                    product?.let {  it1 ->
                        onItemClickListener?.invoke(it1, SelectionType.PRODUCT_LAND)
                        dismiss()
                    }
                }
            }


    }

}
