/*
 * Shows an audiobook's chapter list under a header with the product name, the author, the cover,
 * the total duration and a download-all control. newInstance packs the chapters, callback and
 * product into the arguments, and onViewCreated unpacks them, fills the header and wires the
 * adapter's select, download and remove callbacks. The download-all control is one listener whose
 * action is picked at click time from DownloadService's status for the current quality rate: start
 * the missing chapters, stop the running downloads, or confirm and delete every file. A local
 * broadcast receiver, registered in onCreate and removed in onDestroy, refreshes row progress, the
 * button label and the size text when download or quality broadcasts arrive.
 * updateUiAfterDownloadClick is the shared refresh step that most paths end with.
 */
package com.elsavik.ui.product.fragment.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.elsavik.R
import com.elsavik.model.Chapter
import com.elsavik.model.Product
import com.elsavik.ui.dialog.ErrorDialog
import com.elsavik.ui.product.adapter.RecyclerAudioChapters
import com.elsavik.ui.product.callback.SelectChapterCallback
import com.elsavik.ui.product.fragment.AudioBookFragment
import com.elsavik.utils.ByteUtils
import com.elsavik.utils.DownloadService
import com.elsavik.utils.DownloadStatus
import com.elsavik.utils.calculateAllChaptersSize
import com.elsavik.utils.calculateAllChaptersTime
import com.elsavik.utils.findWriter
import com.elsavik.utils.getUriByQuality
import com.elsavik.viewmodel.product.ProductViewModel
import com.pallycon.widevinelibrary.NetworkConnectedException
import com.pallycon.widevinelibrary.PallyconDownloadException
import com.pallycon.widevinelibrary.PallyconDownloadTask

import dagger.android.support.DaggerFragment

import java.io.Serializable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * DaggerFragment injects fields during onAttach, so productViewModel is already set when onCreate
 * builds the adapter from it.
 */
class AudioTocFragment constructor() : DaggerFragment() {
    /**
     * Filled from the arguments in onViewCreated and null before that; the helpers below treat
     * null as an empty list.
     */
    var chapters: ArrayList<Chapter>? = null
    /**
     * Created only while the fragment is added; the receiver and the progress listener fall back
     * to position 0 when it is null.
     */
    var layoutManager: LinearLayoutManager? = null

    @Inject
    lateinit var productViewModel: ProductViewModel
    /**
     * Assigned by setDownloadClickListener; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var downloadAllClickListener: View.OnClickListener
    var adapter: RecyclerAudioChapters? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here means broadcasts can arrive before the view exists; the handlers look
        // views up with view?. so the header is left alone until then.
        registerSelectedBroadcast()
        // The adapter keeps the rate it was given here; later changes reach it only through the
        // BROADCAST_CHANGE_QUALITY branch of the receiver.
        adapter = RecyclerAudioChapters(productViewModel.getQualityRate())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_audio_chapter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys must match the ones newInstance writes into the bundle.
        chapters = (arguments?.get("chapters") as ArrayList<Chapter>)
        val productUrl = arguments?.get("productUrl") as String?
        val chapterCallback = arguments?.get("callBack") as SelectChapterCallback?
        val product = arguments?.getParcelable<Product>("product")
        // Must run before the listener is attached to the buttons, because
        // downloadAllClickListener is lateinit. The listener checks and downloads at the rate
        // productViewModel holds when it is clicked.
        setDownloadClickListener()
        if (isAdded) {
            layoutManager = LinearLayoutManager(requireContext())
            // Both helpers launch on Dispatchers.Main, so from here the text is set on a later
            // main-thread pass, after onViewCreated has returned.
            calculateChaptersDuration()
            calculateChaptersSize()
            this.view?.findViewById<TextView>(R.id.text_product_name)?.text = product?.name
            this.view?.findViewById<TextView>(R.id.text_author_name)?.text =
                product?.findWriter()?.value
            // Loads the first product picture's URL; with no pictures, or a null URL, an empty
            // string is passed to Glide instead.
            Glide.with(requireContext()).load(
                if ((product?.productPicture?.size ?: 0) > 0) product?.productPicture?.get(0)?.imageUrl
                    ?: "" else ""
            )
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(20)
                    )
                )
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(this.view?.findViewById<ImageView>(R.id.img_product)!!)
            // The image button and its label share one listener, so either tap takes the same
            // status-dependent action.
            this.view?.findViewById<ImageButton>(R.id.img_all_download)
                ?.setOnClickListener(downloadAllClickListener)
            this.view?.findViewById<TextView>(R.id.text_all_download)
                ?.setOnClickListener(downloadAllClickListener)

        }
        // Hands the adapter the same list object this fragment holds, so list indexes here serve
        // as adapter positions in the bulk delete.
        adapter?.setNewChapters(chapters)
        adapter?.onClickListener = { chapter ->
            chapter?.let { chapterCallback?.selectedChapter(it) }
        }
        adapter?.onRemoveClickListener = { chapter, position ->
            removeChapterFile(chapter, position)
        }
        // Sets the button label and icon from the stored files before any broadcast arrives.
        updateUiAfterDownloadClick()
        adapter?.onDownloadClickListener = { model ->
            model?.let { downloadAws(it) }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_chapters).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_chapters).adapter = adapter
    }

    /**
     * Handles two local actions; any other action is ignored because both checks compare the
     * action string.
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        //When Event is published, onReceive method is called
        override fun onReceive(c: Context?, broadcastIntent: Intent?) {
            if (broadcastIntent?.action == "BROADCAST_DOWNLOAD_AUDIO_BOOK") {
                updateUiAfterDownloadClick()
                // The chapter extra carries the progressed chapter; the last completely visible
                // position comes from the RecyclerView's manager and the first from the field,
                // both passed to the adapter as the visible range.
                val dataSentOut = broadcastIntent.getParcelableExtra<Chapter>("BUNDLE_DOWNLOAD_CHAPTER")
                if (dataSentOut != null) {
                    adapter?.updateProgress(
                        dataSentOut,
                        (view?.findViewById<RecyclerView>(R.id.rv_chapters)?.layoutManager as? LinearLayoutManager)
                            ?.findLastCompletelyVisibleItemPosition() ?: 0,
                        layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                    )
                    updateUiAfterDownloadClick()
                } else {
                    updateUiAfterDownloadClick()
                }

            }
            // A quality change alters which files count as present and which URLs apply, so both
            // the size text and the adapter's rate are refreshed.
            if (broadcastIntent?.action == "BROADCAST_CHANGE_QUALITY") {
                calculateChaptersSize()
                adapter?.changeQualityRate(productViewModel.getQualityRate())
            }
        }
    }

    /**
     * The URL comes from the chapter's getUriByQuality at the rate read now, and the application
     * context is passed to the service call.
     */
    private fun downloadAws(chapter: Chapter) {
        DownloadService.startAwsService(
            requireContext().applicationContext,
            chapter,
            chapter.getUriByQuality(getQualityRate()).toString()
        )
    }

    /**
     * The text becomes null when chapters is null, and also when calculateAllChaptersSize returns
     * null, because the ?.let then yields null; otherwise the byte count is formatted by ByteUtils
     * into R.string.download_all.
     */
    private fun calculateChaptersSize() {
        CoroutineScope(Dispatchers.Main).launch {
            view?.findViewById<TextView>(R.id.text_all_download)?.let { view ->
                if (chapters == null) view.text = null
                else {
                    chapters?.let { chapters ->
                        view.text = chapters.calculateAllChaptersSize(
                            productViewModel.getQualityRate().toString()
                        )?.let {
                            resources.getString(
                                R.string.download_all,
                                ByteUtils.convertToString(it)
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Shows the summed chapter time, or an empty string when chapters is null.
     */
    private fun calculateChaptersDuration() {
        CoroutineScope(Dispatchers.Main).launch {
            view?.findViewById<TextView>(R.id.text_time)?.let {
                it.text = chapters?.calculateAllChaptersTime() ?: ""
            }
        }

    }

    /**
     * Asks for confirmation first and does nothing for a null chapter or a detached fragment; only
     * the dialog's confirm action calls deleteAws.
     */
    private fun removeChapterFile(
        chapter: Chapter?,
        position: Int
    ) {
        chapter?.let {
            if (isAdded) {
                ErrorDialog(
                    requireContext(),
                    "حذف فایل",
                    "آیا از حذف این بخش اطمینان دارید؟",
                    {
                        deleteAws(chapter, position)

                    },
                    true,
                    R.layout.dialog_error_canelable
                ).show()
            }
        }
    }

    /**
     * Removes the file for the current quality rate. The row refresh is posted to Main because the
     * bulk delete calls this from Dispatchers.IO.
     */
    fun deleteAws(it: Chapter?, position: Int) {
        // A null chapter is ignored; only the file stored for the rate returned by getQualityRate
        // at this moment is removed.
        it?.let { chapter ->
            DownloadService.removeAwsContentFile(
                requireContext(),
                qualityRate = getQualityRate(),
                chapter
            )
            // Posted to Main so the row refresh runs on the UI thread even when the bulk delete
            // calls this from an IO coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Removes a chapter's content through a PallyconDownloadEventListener whose callbacks only log
     * progress, then removes its licence at the view model's rate, then refreshes the row.
     */
    private fun deletePallycon(
        chapter: Chapter,
        position: Int
    ) {
        DownloadService.removeContentFile(
            requireActivity(),
            chapter,
            object : PallyconDownloadTask.PallyconDownloadEventListener {
                override fun onPreExecute() {}
                override fun onCancelled() {}
                override fun onPostExecute() {}
                override fun onProgressUpdate(
                    m3USegmentName: String?,
                    downedSegmentBytes: Long,
                    downTotalSegmentBytes: Long,
                    downedSegmentPercentage: Int,
                    downedTotalTasks: Int,
                    downTotalTasks: Int
                ) {
                    Log.d("TAG", "onViewCreated: onRemoveContent: onProgressUpdate1: $downedSegmentPercentage")
                }

                override fun onProgressUpdate(filePath: String?, completedPath: Int, totalPath: Int, percent: Int) {
                    Log.d("TAG", "onViewCreated: onRemoveContent: onProgressUpdate2: $percent")
                }

                override fun onNetworkError(e: NetworkConnectedException) {}
                override fun onPallyconDownloadError(e: PallyconDownloadException) {}
            },
            Handler(),
            null
        ) {}
        DownloadService.removeLicence(
            requireContext(),
            chapter,
            "",
            qualityRate = productViewModel.getQualityRate()
        )
        CoroutineScope(Dispatchers.Main).launch {
            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * The status is evaluated on each click with the current rate, so the same button starts,
     * stops or deletes depending on the files present at that time; status values not listed below
     * do nothing.
     */
    private fun setDownloadClickListener() {
        downloadAllClickListener = View.OnClickListener {
            val qualityRate = getQualityRate()
            when (DownloadService.getDownloadStatus(
                requireContext(),
                qualityRate,
                chapters ?: arrayListOf<Chapter>()
            )) {
                // Every file exists at this rate, so the click becomes a confirmed delete of all
                // chapters.
                DownloadStatus.DOWNLOADED_ALL -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        ErrorDialog(
                            requireContext(),
                            "حذف فایل",
                            "آیا از حذف این بخش اطمینان دارید؟",
                            {
                                CoroutineScope(Dispatchers.IO).launch {
                                    // With three chapters this calls deleteAws(chapters[0], 0),
                                    // deleteAws(chapters[1], 1) and deleteAws(chapters[2], 2),
                                    // followed by one label refresh.
                                    for (i in 0 until (chapters?.size ?: 0)) deleteAws(
                                        chapters?.get(
                                            i
                                        ), i
                                    )
                                    updateUiAfterDownloadClick()
                                }

                            },
                            true,
                            R.layout.dialog_error_canelable
                        ).show()
                    }

                }
                // Takes these chapters out of DownloadService's list before stopping the service,
                // then refreshes the label on Main.
                DownloadStatus.DOWNLOADING -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        DownloadService.removeFromList(
                            requireContext(),
                            chapters ?: arrayListOf<Chapter>()
                        )
                        DownloadService.stopService(requireContext())
                        updateUiAfterDownloadClick()
                    }
                }
                // Queues only the chapters whose file is missing at this rate, each paired with
                // its URL for that rate.
                DownloadStatus.DOWNLOADED_NOT_COMPLETE_ALL -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        DownloadService.startAwsService(
                            requireContext(),
                            getPairedChapterList(chapters, qualityRate)
                        )
                        updateUiAfterDownloadClick()
                    }
                }
            }
        }
    }

    /**
     * The local list shadows the chapters field; the result holds the chapters with no file at the
     * current rate, and is empty when the field is null.
     */
    private fun getNotExistChapters(): ArrayList<Chapter> {
        val chapters: java.util.ArrayList<Chapter> = java.util.ArrayList()
        if (this.chapters != null) {
            for (c in this.chapters!!) {
                if (!DownloadService.fileExist(requireContext(), c, getQualityRate())) {
                    chapters.add(c)
                }
            }
        }
        return chapters
    }

    private fun updateDownloadStatus(fragment: AudioTocFragment) {
        // Rebinds every row, since any chapter's stored state may have changed.
        fragment.adapter?.notifyDataSetChanged()
    }

    /**
     * Can be called from any thread because the work is posted to Main; the isAdded check is
     * needed because requireActivity throws once the fragment is detached.
     */
    fun updateUiAfterDownloadClick() {
        CoroutineScope(Dispatchers.Main).launch {
            updateDownloadStatus(this@AudioTocFragment)
            if (isAdded) {
                when (DownloadService.getDownloadStatus(
                    requireActivity(),
                    getQualityRate(),
                    chapters ?: arrayListOf<Chapter>()
                )) {
                    DownloadStatus.DOWNLOADING -> {
                        // While downloads run, the label and icon switch to the stop form,
                        // matching the DOWNLOADING branch of the click listener.
                        view?.findViewById<TextView>(R.id.text_all_download)?.text = "توقف همه"
                        view?.findViewById<ImageButton>(R.id.img_all_download)
                            ?.setImageResource(
                                R.drawable.ic_round_stop_24
                            )
                    }
                    DownloadStatus.DOWNLOADED_ALL -> {
                        view?.findViewById<TextView>(R.id.text_all_download)?.text =
                            "حذف همه"

                        view?.findViewById<ImageButton>(R.id.img_all_download)
                            ?.setImageResource(

                                R.drawable.ic_loud_storage_download_audio
                            )

                    }
                    DownloadStatus.DOWNLOADED_NOT_COMPLETE_ALL -> {
                        view?.findViewById<TextView>(R.id.text_all_download)?.text =
                            "دانلود همه"
                        view?.findViewById<ImageButton>(R.id.img_all_download)
                            ?.setImageResource(

                                R.drawable.ic_loud_storage_download
                            )
                    }
                }
            }
        }

    }

    /**
     * Reads the rate from the view model at call time rather than caching it, so each action uses
     * the latest selection.
     */
    private fun getQualityRate(): Int {
        return productViewModel.getQualityRate()
    }

    /**
     * Replaces the download-all listener with one that starts the service for the chapters missing
     * at the default rate of 64 and builds an intent carrying the chapter list and that rate.
     */
    private fun cancelDownloadClickListener() {
        downloadAllClickListener = View.OnClickListener {
            DownloadService.startPallyconService(requireContext(), getPairedChapterList(chapters))
            val intent = DownloadService.GetIntent.getIntent(requireContext())
            intent.putExtra("chapter", chapters as Serializable?)
            intent.putExtra("quality", 64)
        }
    }

    /**
     * Returns pairs only for chapters with no stored file at qualityRate; for chapters A (stored)
     * and B (missing) the result is [(B, B's URL at that rate)], and it is empty for a null list.
     */
    fun getPairedChapterList(
        chapters: ArrayList<Chapter>?,
        qualityRate: Int = 64
    ): ArrayList<Pair<Chapter, String>> {
        val list: java.util.ArrayList<Pair<Chapter, String>> = java.util.ArrayList()
        if (chapters != null) {
            for (c in chapters) {
                if (!DownloadService.fileExist(requireContext(), c, qualityRate)) {
                    list.add(Pair(c, getAudioUrlByQualityRate(c, qualityRate)))
                }
            }
        }
        return list
    }

    /**
     * Unregisters the receiver that onCreate registered, so its lifetime matches the fragment's.
     */
    override fun onDestroy() {
        unRegisterSelectedBroadcast()
        super.onDestroy()
    }

    private fun registerSelectedBroadcast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("BROADCAST_DOWNLOAD_AUDIO_BOOK")
        intentFilter.addAction("BROADCAST_CHANGE_QUALITY")

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                mBroadcastReceiver,
                intentFilter
            )
    }

    private fun unRegisterSelectedBroadcast() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(
                mBroadcastReceiver
            )
    }

    /**
     * Picks the URL whose rate matches; with URLs at 32 and 64, rate 64 gives the 64 URL, rate 128
     * falls back to the first URL, and a chapter with no URLs gives an empty string.
     */
    private fun getAudioUrlByQualityRate(chapter: Chapter?, qualityRate: Int): String {
        return if ((chapter?.urls?.size ?: 0) > 0) {
            chapter?.urls?.firstOrNull { it?.qualityRate?.toInt() == qualityRate }?.url
                ?: chapter?.urls?.get(
                    0
                )?.url ?: ""
        } else ""
    }

    /**
     * Stores the download id and progress in AudioBookFragment's shared fields; a call repeating
     * the stored progress, such as 40 twice in a row, skips the row update.
     */
    private val chapterDownloadListener: (chapter: Chapter, progress: Int, downloadId: Long) -> Unit =
{ chapter, progress, downloadId ->
    Log.d(
        "TAG",
        "chapterDownloadListener: ${chapter.id} -- $progress -- $downloadId -- ${AudioBookFragment.progress} -- ${view?.findViewById<RecyclerView>(R.id.rv_chapters)?.layoutManager}"
    )

    AudioBookFragment.downloadId = downloadId
    if (AudioBookFragment.progress != progress) {
        AudioBookFragment.progress = progress
        CoroutineScope(Dispatchers.Main).launch {
            // The cast to LinearLayoutManager below runs only after this null check has passed.
            if (view?.findViewById<RecyclerView>(R.id.rv_chapters)?.layoutManager != null) {
                adapter?.updateProgress(
                    chapter,
                    (view?.findViewById<RecyclerView>(
                        R.id.rv_chapters
                    )?.layoutManager as LinearLayoutManager)
                        .findLastCompletelyVisibleItemPosition(),
                    layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                )
            }
        }
    }
}


    /**
     * Builds the instance with its inputs in the arguments bundle, so onViewCreated reads them
     * back under the same keys.
     */
    companion object {
        /**
         *this function is used for create fragment by this class parameters
         *
         *@param chapters
         *@param selectChapterCallback
         *@param product
         *@return a [AudioTocFragment] subclass
         */
        fun newInstance(
            chapters: ArrayList<Chapter>?,
            productUrl: String,
            selectChapterCallback: SelectChapterCallback?,
            product: Product?
        ): AudioTocFragment {

            val bundle = Bundle()
            bundle.putParcelableArrayList("chapters", chapters)
            bundle.putString("productUrl", productUrl)
            // putSerializable takes a Serializable, so the callback type must be Serializable for
            // this line to compile; it is stored by value in the bundle.
            bundle.putSerializable("callBack", selectChapterCallback)
            bundle.putParcelable("product", product)
            val audioTocFragment = AudioTocFragment()
            audioTocFragment.arguments = bundle
            return audioTocFragment
        }
    }
}
