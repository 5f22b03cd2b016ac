/*
 * Shows audio chapters as rows whose download controls follow DownloadService state at the current
 * quality rate. Callers fill the list through setNewChapters and set the three callbacks. bind
 * picks one of three row states and rewires the row buttons on each bind. updateProgress redraws
 * only visible rows for a chapter, and changeQualityRate rebinds every row because sizes and the
 * completion check depend on the rate.
 */
package com.elsavik.ui.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.model.Chapter
import com.elsavik.utils.ByteUtils
import com.elsavik.utils.DownloadService
import com.elsavik.utils.Utils
import com.elsavik.utils.getUrlByQualityRate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.tankery.lib.circularseekbar.CircularSeekBar

class RecyclerAudioChapters(
    private var qualityRate: Int = 64
): RecyclerView.Adapter<RecyclerAudioChapters.ViewHolder>() {

    /**
     * Nullable and reassignable: getItemCount treats null as zero rows, and setNewChapters adopts
     * the caller's list only while this is null.
     */
    var chapters: ArrayList<Chapter>? = ArrayList()
    var onClickListener: ((Chapter?)-> Unit)? = null
    var onDownloadClickListener: ((Chapter?)-> Unit)? = null
    /**
     * Also receives the row's layout position so the caller can refresh that row after removing
     * the chapter.
     */
    var onRemoveClickListener: ((Chapter?,Int)-> Unit)? = null

    inner class ViewHolder(
        itemView: View,
    ): RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // While a row is being removed or is not yet laid out, its position is
                // NO_POSITION, so clicks in that window are ignored.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) onClickListener?.let { it(chapters?.get(position)) }
            }
        }

        fun bind(chapter: Chapter?) {
            itemView.apply {
                findViewById<TextView>(R.id.text_title).text = chapter?.title
                findViewById<TextView>(R.id.text_chapter_duration).text = Utils.milliSecondToString(chapter?.duration?.toLong()?:0)
                chapter?.let {
                    // The states exclude each other. A finished download shows only the remove
                    // button. A chapter DownloadService.existChapter reports shows the progress
                    // group. Any other chapter shows only the download button.
                    if(DownloadService.checkAwsDownloadComplete(this.context, chapter, qualityRate)) {
                        findViewById<ImageButton>(R.id.img_button_remove)?.visibility = View.VISIBLE
                        findViewById<Group>(R.id.gp_downloading)?.visibility = View.INVISIBLE
                        findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.text_downloading_size).visibility = View.GONE
                    }else if(DownloadService.existChapter(chapter)) {
                        findViewById<ImageButton>(R.id.img_button_remove)?.visibility = View.INVISIBLE
                        findViewById<Group>(R.id.gp_downloading)?.visibility = View.VISIBLE
                        findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.INVISIBLE
                        // Only the chapter equal to downloadingId shows live progress and a byte
                        // count; the others in the group show an empty circle with the count
                        // hidden.
                        if(chapter.id == DownloadService.downloadingId) {
                            findViewById<CircularSeekBar>(R.id.progress_downloading).setProgress(DownloadService.percent.toFloat())
                            // Bytes so far equal the size at this rate times percent divided by
                            // 100, multiplied before dividing. For example, 2,000,000 bytes at 25
                            // percent gives 500,000.
                            findViewById<TextView>(R.id.text_downloading_size).text = ByteUtils.convertToString((chapter.urls?.getUrlByQualityRate(qualityRate)?.sizeInByte?:0) * DownloadService.percent / 100)+ " /"
                            findViewById<TextView>(R.id.text_downloading_size).visibility = View.VISIBLE
                        }else {
                            findViewById<CircularSeekBar>(R.id.progress_downloading).setProgress(0f)
                            findViewById<TextView>(R.id.text_downloading_size).visibility = View.GONE
                        }
                    }else{
                        findViewById<ImageButton>(R.id.img_button_remove)?.visibility = View.INVISIBLE
                        findViewById<Group>(R.id.gp_downloading)?.visibility = View.INVISIBLE
                        findViewById<ImageButton>(R.id.img_button_download)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.text_downloading_size).visibility = View.GONE
                    }
                }
                // Still set for a null chapter, which shows the converted value of 0.
                findViewById<TextView>(R.id.text_chapter_size)?.apply {
                    text = ByteUtils.convertToString(chapter?.urls?.getUrlByQualityRate(qualityRate)?.sizeInByte?:0)
                }
                // Listeners are replaced on every bind, so each closure captures the chapter now
                // bound to this recycled row.
                findViewById<ImageButton>(R.id.img_button_download).apply {
                    setOnClickListener {
                        onDownloadClickListener?.invoke(chapter)
                    }
                }
                findViewById<ImageView>(R.id.img_cancel_download).apply {
                    setOnClickListener {
                        chapter?.let {
                            // Drops the chapter from DownloadService, then redraws this row so
                            // bind picks its state again.
                            DownloadService.removeFromList(itemView.context.applicationContext, chapter)
                            this@RecyclerAudioChapters.notifyItemChanged(layoutPosition)
                        }
                    }
                }
                findViewById<ImageButton>(R.id.img_button_remove)?.apply {
                    setOnClickListener {
                        onRemoveClickListener?.invoke(chapter, layoutPosition)
                    }
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_recycler_audio,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return chapters?.size?:0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(chapters?.get(position))
    }

    /**
     * The list is replaced on the Main dispatcher and the adapter is notified on Main. The incoming
     * list is kept as is only when none exists; otherwise its items are copied in, and a null
     * argument leaves the list empty.
     */
    fun setNewChapters(chapters: ArrayList<Chapter>?) {
        // The list change and the notify both run on Main, the thread RecyclerView reads the list
        // from.
        CoroutineScope(Dispatchers.Main).launch {
            if(this@RecyclerAudioChapters.chapters == null) {
                this@RecyclerAudioChapters.chapters = chapters
            }else {
               this@RecyclerAudioChapters.chapters?.run {
                   clear()
                   chapters?.let {
                       addAll(it)
                   }
               }
            }
            // This nested launch queues notifyDataSetChanged as a later Main task, after the list
            // change has finished.
            CoroutineScope(Dispatchers.Main).launch {
                notifyDataSetChanged()
            }
        }
    }

    // Refreshes only the matching rows that lie within the visible range
    fun updateProgress(chapter: Chapter, lastVisibleItemPosition:Int = 0, firstVisibleItemPosition:Int = 0) {
        // With the default arguments, 0 and 0, only index 0 can refresh. With a visible range of 3
        // to 7 and the matching chapter at index 5, only row 5 is redrawn.
        chapters?.forEachIndexed { index, it ->
            if(chapter.id == it.id && firstVisibleItemPosition <= index && index <= lastVisibleItemPosition) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Every row is rebound because the size labels, the byte counts and the completion check all
     * read qualityRate.
     */
    fun changeQualityRate(qualityRate: Int) {
        this.qualityRate = qualityRate
        notifyDataSetChanged()
    }
}
