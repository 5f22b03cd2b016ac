/*
 * Routes a tap on a library item to the opener for its media type, and starts opening as soon as
 * the handler is built. LibraryBuilder collects the activity, product, view model and optional
 * callbacks. build() passes the builder to the private constructor, whose init block creates a
 * video, an audio and an ebook opener on the shared view model, then calls tryToOpenProduct. Each
 * opener reports a granted licence through the builder's ProductClickListener. The ebook opener's
 * licence outcome is turned into a status code for the error listener.
 */
package com.elsavik.ncg

import android.app.Activity
import com.elsavik.model.Library
import com.elsavik.utils.isAudio
import com.elsavik.utils.isEbook
import com.elsavik.utils.isVideo
import com.elsavik.viewmodel.product.ProductViewModel

var mGlobal: Global = Global.getInstance()

class LibraryClickHandler private constructor(builder: LibraryBuilder) {

    private var activity: Activity? = null

    var productViewModel: ProductViewModel? = null
        private set
    var product: Library? = null
        private set
    private var productClickListener: ProductClickListener? = null

    var builder: LibraryBuilder = builder
    // Receives one of the companion codes; in this class only FINISH or ERROR_DEFAULT are sent,
    // from the ebook licence outcome.
    private var onErrorListener: ((Int) -> Unit)? = null
    private var licenceListener: ((Boolean) -> Unit)? = null

    private var openVideoHandler: OpenVideoHandler? = null
    private var openAudioHandler: OpenAudioHandler? = null
    private var openEbookHandler: OpenEbookHandler? = null
    // Never assigned here, so null is what each opener's constructor receives; the working
    // callbacks are set on the openers right after each is created.
    private var licenceSuccessListener: ((Library, String) -> Unit)? = null

    init {

        productClickListener = builder.productClickListener
        productViewModel = builder.productViewModel
        product = builder.product
        activity = builder.activity
        onErrorListener = builder.onErrorListener

        // Openers exist only when a view model is present; without them tryToOpenProduct finds
        // null handlers and does nothing.
        if (productViewModel != null) {
            openVideoHandler = OpenVideoHandler(productViewModel!!, licenceSuccessListener)
            // Replaces the null passed to the constructor, so that a granted licence reaches the
            // click listener with the library and the offline-mode string.
            openVideoHandler!!.licenceSuccessListener = { library, offlineMode ->
                productClickListener?.onClickListener(library, offlineMode)
            }
            openAudioHandler = OpenAudioHandler(productViewModel!!, licenceSuccessListener)
            openAudioHandler!!.licenceSuccessListener = { library, offlineMode ->
                productClickListener?.onClickListener(library, offlineMode)
            }
            // The activity!! assertion holds because LibraryBuilder only accepts a non-null
            // Activity.
            openEbookHandler =
                OpenEbookHandler(activity!!, productViewModel!!, licenceSuccessListener, licenceListener, onErrorListener)
            openEbookHandler!!.licenceSuccessListener = { library, offlineMode ->
                productClickListener?.onClickListener(library, offlineMode)
            }
            // Turns the ebook licence result into a status code: true becomes FINISH (100) and
            // false becomes ERROR_DEFAULT (103).
            openEbookHandler?.run {
                this.licenceListener = { success ->
                    this@LibraryClickHandler.onErrorListener?.invoke(if (success) FINISH else ERROR_DEFAULT)
                }
            }
        }

        // Opening happens inside construction, so build() itself starts it; listeners must be set
        // on the builder before build() or their events are missed.
        if (product != null) {
            tryToOpenProduct(product!!)
        }
    }

    // Types are tested in order video, audio, ebook, so a product matching several goes to the
    // first; one matching none is ignored silently.
    private fun tryToOpenProduct(product: Library) {
        if (product.isVideo()) {
            openVideoHandler?.tryToOpen(product)
        } else if (product.isAudio()) {
            openAudioHandler?.tryToOpen(product)
        } else if (product.isEbook()) {
            openEbookHandler?.tryToOpen(product)
        }
    }


    // Status codes handed to onErrorListener.
    companion object {
        const val ERROR_FILE_NOT_EXIST = 101
        const val ERROR_SUBSCRIPTION = 102
        const val ERROR_DEFAULT = 103
        const val FINISH = 100
    }

    // Fluent builder: the setters return Builder, so calls chain and end with build().
    class LibraryBuilder(activity: Activity, product: Library, productViewModel: ProductViewModel) :
        Builder {
        var productViewModel: ProductViewModel = productViewModel
        var product: Library = product
        var productClickListener: ProductClickListener? = null
            private set
        var activity: Activity = activity
        var onErrorListener: ((Int) -> Unit)? = null
            private set

        override fun clickListener(productClickListener: ProductClickListener): Builder {
            this.productClickListener = productClickListener
            return this
        }

        override fun onErrorListener(onErrorListener: ((Int) -> Unit)?): Builder {
            this.onErrorListener = onErrorListener
            return this
        }

        override fun build(): LibraryClickHandler {
            return LibraryClickHandler(this)
        }

    }
}
