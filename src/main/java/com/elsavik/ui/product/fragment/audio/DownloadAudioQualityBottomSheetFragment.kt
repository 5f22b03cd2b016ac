/*
 * Shows a chapter's title and duration and offers a download at 128 or 64. Each option starts
 * DownloadService.startPallyconService with the chapter's url for that rate. The chapter comes
 * only through the constructor. When it is null, the title is blank, the time is computed from 0,
 * and both buttons do nothing.
 */
package com.elsavik.ui.product.fragment.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.elsavik.R
import com.elsavik.model.Chapter
import com.elsavik.utils.DownloadService
import com.elsavik.utils.GoalCalculator

class DownloadAudioQualityBottomSheetFragment(var chapter: Chapter? = null) : RoundBottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_fragment_downoad_audio_quality, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }

        this.view?.findViewById<TextView>(R.id.text_title)?.text = chapter?.title
        // Treats duration as milliseconds: 90500 becomes 90 seconds before conversion to hours,
        // minutes and seconds.
        this.view?.findViewById<TextView>(R.id.text_time)?.text = GoalCalculator.convertSecondTo3PartHour(
            (chapter?.duration?.toInt() ?: 0) / 1000
        )

        this.view?.findViewById<ImageButton>(R.id.img_button_download_128)?.setOnClickListener {
            // The sheet stays open after a download starts, since only the close button dismisses
            // it.
            chapter?.let {
                DownloadService.startPallyconService(requireContext(), it,
                    getAudioUrlByQualityRate(chapter, 128))
            }
        }

        this.view?.findViewById<ImageButton>(R.id.img_button_download_64)?.setOnClickListener {
            chapter?.let {
                DownloadService.startPallyconService(requireContext(), it,
                    getAudioUrlByQualityRate(chapter, 64))
            }
        }
        
    }

    // Falls back to the first url when none has the requested quality rate
    private fun getAudioUrlByQualityRate(chapter: Chapter?, qualityRate: Int): String {
        // A null or empty url list returns "".
        var streamingUrlResult = ""
        val urlListSize =  chapter?.urls?.size ?: 0
        if (urlListSize > 0) {
            // qualityRate is compared as an Int, and the first match wins. A match whose url is
            // null also falls back to the first url.
            val urlWithExpectedQualityRate = chapter?.urls?.firstOrNull { it?.qualityRate?.toInt() == qualityRate }?.url
            // If the first entry or its url is null, the result is "".
            streamingUrlResult = urlWithExpectedQualityRate ?: chapter?.urls?.get(0)?.url.orEmpty()
        }
        return streamingUrlResult
    }
}
