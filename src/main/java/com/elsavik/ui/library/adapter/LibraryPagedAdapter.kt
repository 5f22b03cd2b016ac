/*
 * Binds paged Library items into RecyclerView rows, picking one of two layouts by whether an item
 * is multimedia, and overlays download state on each row. Download progress comes in through
 * updateProgress, which stores the chapter and percentage in adapter-wide fields and rebinds the
 * matching row. bind then reads those fields, DownloadingList.epubDownloadList and an offline file
 * check to decide which of the downloading group, downloaded button and download button are shown.
 * Taps are forwarded through nullable callback properties set by the owner, and
 * withMySpecificFooter wraps the adapter and a load-state footer in a ConcatAdapter.
 */
package com.elsavik.ui.library.adapter

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.elsavik.R
import com.elsavik.model.Chapter
import com.elsavik.model.Library
import com.elsavik.service.DownloadEpubService
import com.elsavik.utils.DownloadingList
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.isAudio
import com.elsavik.utils.isMultiMedia
import com.elsavik.viewmodel.product.ProductViewModel
import kotlin.coroutines.EmptyCoroutineContext
import me.tankery.lib.circularseekbar.CircularSeekBar

/**
 * Paged list of library items that uses the audio layout for multimedia items and the linear book
 * layout otherwise, and shows per-row download state.
 * A new list is diffed where it is presented, on the main thread and without suspending: paging 3.3 takes
 * the new list before dispatching its diff, and a reload that overtook a diff on a worker dropped that
 * dispatch, leaving the RecyclerView with rows the adapter no longer held.
 */
class LibraryPagedAdapter(var productViewModel: ProductViewModel) :
    PagingDataAdapter<Library, LibraryPagedAdapter.ViewHolder>(LibraryDiffUtilCallback(), workerDispatcher = EmptyCoroutineContext) {

    /**
     * Called with the row's item when its more button is tapped; nothing happens while it is null.
     */
    var onMoreclickListener: ((library: Library) -> Unit)? = null
    /**
     * Receives the item at the holder's current adapter position, or null together with
     * NO_POSITION when the holder has no position.
     */
    var onClickItemListener: ((library: Library?, position: Int) -> Unit)? = null
    var onDownloadListener: ((library: Library) -> Unit)? = null
    /**
     * Called by the cancel button inside the downloading group, with the item at the position the
     * row was bound at.
     */
    var onRemoveDownloadListener: ((library: Library?) -> Unit)? = null
    var displayMode: Int = 1
    /**
     * Chapter from the last updateProgress call, which is the only place that sets it; bind
     * compares its productId with each row's id to find the row that shows the live percentage.
     */
    private var downloadingChapter:Chapter? = null

    private val TAG = LibraryPagedAdapter::class.simpleName

    /**
     * Inner, so bind can reach getItem, productViewModel and the adapter's progress fields.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        init {
            Log.d("TAG", "safdasdsadasdasd: ${productViewModel}")
        }

        /**
         * Views are looked up on every bind, and most lookups use ?. so a layout that lacks a view
         * is skipped instead of failing.
         */
        fun bind(libraryProduct: Library, position: Int) {

            val imageView = itemView.findViewById<ImageView>(R.id.img_product)
            val textView = itemView.findViewById<TextView>(R.id.text_product_title)
            val writerTextView = itemView.findViewById<TextView>(R.id.text_product_writer)
            val moreImageButton = itemView.findViewById<ImageButton>(R.id.img_button_more)


            // A progress of 100 means no live download. A row then shows the downloading group at
            // 0 only if its product is queued in DownloadingList; otherwise the offline file check
            // sets the downloaded icon. Example: after updateProgress(ch, 100), every row takes
            // this branch, ch's row included.
            if (progress == 100) {
                val downloadEpubChapter = DownloadingList.epubDownloadList.find {
                    it.productId == getItem(position)?.id
                }
                if (downloadEpubChapter != null) {
                    itemView.findViewById<Group>(R.id.gp_downloading)?.visibility = View.VISIBLE
                    itemView.findViewById<CircularSeekBar>(R.id.progress_downloading)
                        ?.progress = 0F
                    itemView.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility = View.INVISIBLE
                    itemView.findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.INVISIBLE
                } else {
                    itemView.findViewById<Group>(R.id.gp_downloading)?.visibility = View.GONE

                    // Asks the view model for this product's offline file name, which
                    // DownloadEpubService.checkFileExist then looks up with the application
                    // context.
                    val epubMediaName = productViewModel.getEpubChapterOffline(
                        getItem(position)?.id ?: "",

                    )
                    val mContext = itemView.context.applicationContext

                    if (DownloadEpubService.checkFileExist(mContext, epubMediaName)) {
                        itemView.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility = View.VISIBLE
                        itemView.findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.INVISIBLE
                    } else {
                        itemView.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility = View.INVISIBLE
                        itemView.findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.INVISIBLE
                    }
                }

            } else if (downloadingChapter?.productId == getItem(position)?.id) {
                itemView.findViewById<Group>(R.id.gp_downloading)?.visibility = View.VISIBLE
                itemView.findViewById<CircularSeekBar>(R.id.progress_downloading)
                    ?.progress = progress.toFloat()
                itemView.findViewById<ImageButton>(R.id.img_button_downloaded).visibility = View.INVISIBLE
                itemView.findViewById<ImageButton>(R.id.img_button_download).visibility = View.INVISIBLE
            } else {
                // All other rows use the same rules as the 100 branch: if queued in
                // DownloadingList, the group shows at zero; if not, the file check decides.
                val downloadEpubChapter2 = DownloadingList.epubDownloadList.find {
                    it.productId == getItem(position)?.id
                }
                if (downloadEpubChapter2 != null) {
                    itemView.findViewById<Group>(R.id.gp_downloading)?.visibility = View.VISIBLE
                    itemView.findViewById<CircularSeekBar>(R.id.progress_downloading)
                        ?.progress = 0F
                    itemView.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility = View.INVISIBLE
                    itemView.findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.INVISIBLE
                } else {
                    itemView.findViewById<Group>(R.id.gp_downloading)?.visibility = View.GONE

                    val epubMediaName = productViewModel.getEpubChapterOffline(
                        getItem(position)?.id ?: "",

                    )
                    val mContext = itemView.context.applicationContext

                    if (DownloadEpubService.checkFileExist(mContext, epubMediaName)) {
                        itemView.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility = View.VISIBLE
                        itemView.findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.INVISIBLE
                    } else {
                        itemView.findViewById<ImageButton>(R.id.img_button_downloaded)?.visibility = View.INVISIBLE
                        itemView.findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.INVISIBLE
                    }
                }
            }

            // Forwards the item at the bound position to onRemoveDownloadListener.
            itemView.findViewById<ImageButton>(R.id.imb_button_downloading)?.setOnClickListener {
                onRemoveDownloadListener?.invoke(getItem(position))
            }

            // Reads adapterPosition at tap time instead of the bound position, so a row that moved
            // since binding reports its current item.
            itemView.setOnClickListener {
                val clickedPosition = adapterPosition
                onClickItemListener?.invoke(
                    if (clickedPosition != RecyclerView.NO_POSITION) getItem(clickedPosition) else null,
                    clickedPosition
                )
            }

            // Loads the cover as a Bitmap so Palette can read its pixels. DATA caches the fetched
            // source bytes. The placeholder depends on isAudio, which is a separate test from the
            // isMultiMedia check that picks the layout.
            Glide.with(itemView.context)
                .asBitmap()
                .load(libraryProduct.pictureUrl)
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(16))
                )

                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(if (libraryProduct.isAudio()) R.drawable.default_image_audio_item else R.drawable.default_image_book_item)
                .listener(object : RequestListener<Bitmap> {
                    // Returning false leaves failure handling to Glide's normal path.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Tints view_list with the cover's muted swatch, or colorWhite when the
                        // palette has no muted swatch. generate() runs synchronously inside this
                        // callback.
                        resource?.let {
                            val palette = Palette.from(resource).generate()
                            val mutedColor =
                                palette.getMutedColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
                            itemView.findViewById<View>(R.id.view_list)
                                .backgroundTintList = ColorStateList.valueOf(mutedColor)
                        }

                        // false lets Glide still deliver the bitmap to imageView.
                        return false
                    }

                })
                .into(imageView)
            textView.text = libraryProduct.name
            moreImageButton.setOnClickListener {
                onMoreclickListener?.invoke(libraryProduct)
            }
            writerTextView.text = libraryProduct.author
            // The percentage is truncated, so 67.9 shows 67% and null shows 0%; the seek bar gets
            // the unrounded value.
            itemView.findViewById<TextView>(R.id.text_progress_product).text = "${libraryProduct.percent?.toInt() ?: 0}%"
            itemView.findViewById<CircularSeekBar>(R.id.progress_product).progress =
                libraryProduct.percent?.toFloat() ?: 0F

            // A zero duration clears text_time.
            if (libraryProduct.durationInMilliseconds != 0.0) {
                itemView.findViewById<TextView>(R.id.text_time)?.text = GoalCalculator.milliSecondToString(itemView.context,libraryProduct.durationInMilliseconds.toLong())
            } else {
                itemView.findViewById<TextView>(R.id.text_time)?.text = ""
            }

        }

    }

    /**
     * Last percentage from updateProgress, shared by every row. Starting at 100 means no row shows
     * a live download before the first update.
     */
    var progress = 100

    /**
     * Stores the chapter, then scans the loaded items for the first id equal to the chapter's
     * productId (case-sensitive). Only on a match does it store the percentage and rebind that
     * single row. With no match, the chapter is kept but progress stays unchanged. Each getItem
     * call counts as an access for paging, so the scan can prompt page loads.
     */
    fun updateProgress(chapter: Chapter, progress: Int) {
        downloadingChapter = chapter

        val count = itemCount
        if (count > 0) {
            for (i in 0 until count) {
                if (getItem(i)?.id.equals(chapter.productId, ignoreCase = false)) {
                    this.progress = progress
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }


    /**
     * Rebinds the matching row without touching the stored chapter or progress, so bind redraws it
     * from the current values, for example after DownloadingList changes.
     */
    fun notifyProgress(chapter: Chapter) {
        val count = itemCount
        if (count > 0) {
            for (i in 0 until count) {
                if (getItem(i)?.id.equals(chapter.productId, ignoreCase = false)) {
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * A null placeholder is not multimedia, so it maps to TYPE_EBOOK.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position)?.isMultiMedia() == true -> TYPE_AUDIO
            else -> {
                TYPE_EBOOK
            }
        }
    }

    /**
     * Any view type other than TYPE_AUDIO inflates the book layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_AUDIO -> {
                ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_libraray_linear_audio_item, parent, false)
                )
            }
            else -> {
                ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_libraray_linear_item, parent, false)
                )
            }
        }
    }

    /**
     * Null placeholders are not bound, so a recycled holder keeps its previous content until the
     * item arrives and the row is rebound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it, position)
        }
    }

    /**
     * TYPE_EBOOK and TYPE_AUDIO are the values returned by getItemViewType and matched in
     * onCreateViewHolder.
     */
    companion object {
        const val TYPE_EBOOK = 1
        const val TYPE_AUDIO = 2
        const val RECENTLY_VIEW = 3
    }


    /**
     * Each call adds another load-state listener to this adapter, so call it once per adapter.
     * With refresh Loading, the footer shows Loading; once refresh is NotLoading, the footer shows
     * the append state. The result puts the footer after the last item.
     */
    fun withMySpecificFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        // Footer follows the refresh state until refresh is done, then the append state
        addLoadStateListener { loadState: CombinedLoadStates ->
            footer.loadState = loadState.refresh.takeIf { it !is LoadState.NotLoading
            } ?: loadState.append
        }
        return ConcatAdapter(this, footer)
    }


}
