/*
 * Shows an audiobook's outline as a two-tab pager (contents, and highlights and notes), built from
 * the product and chapter list that ProductViewModel reads offline, and lets the user change the
 * audio download quality. The fragment tracks the last shown tab in lastItem, which starts from
 * the navigation argument and is updated by page changes. It hands that value back as the
 * "lastItem" navigation result when the user leaves by the system back button or the back image
 * button. A quality change passes through two sheets in turn, pick then confirm; only then is the
 * rate stored, the icon redrawn and a local broadcast sent.
 */
package com.elsavik.ui.product.fragment.audio

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.elsavik.R
import com.elsavik.model.Chapter
import com.elsavik.model.Product
import com.elsavik.ui.product.adapter.AudioBookOutlineAdapter
import com.elsavik.ui.product.dialog.AudioChooseDownloadQualityBottomSheetFragment
import com.elsavik.ui.product.dialog.ChooseAudioQualityConfirmBottomSheetFragment
import com.elsavik.utils.setNavigationResult
import com.elsavik.viewmodel.library.LibraryViewModel
import com.elsavik.viewmodel.product.ProductViewModel

import dagger.android.support.DaggerFragment

import javax.inject.Inject

class AudioOutlineBottomSheetFragment : DaggerFragment() {

    val args: AudioOutlineBottomSheetFragmentArgs by navArgs()

    @Inject
    lateinit var libraryViewModel: LibraryViewModel

    @Inject
    lateinit var productViewModel: ProductViewModel

    /**
     * The first onPageSelected after each view is built is ignored, so that event cannot overwrite
     * the lastItem value taken from the arguments.
     */
    var firstOpen: Boolean = true

    /**
     * Tab index that is restored on open and reported back on exit; 0 is the contents tab and 1 is
     * the highlights and notes tab.
     */
    private var lastItem:Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it only intercepts back while the
        // fragment is started, and it sets the result before navigating up.
        val callback = object : OnBackPressedCallback(true /** true means that the callback is enabled */) {
            override fun handleOnBackPressed() {
                // The index is passed as a string, under the key "lastItem".
                setNavigationResult(lastItem.toString(), "lastItem")
                findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton?>(R.id.img_button_back)?.setOnClickListener {
            setNavigationResult(lastItem.toString(), "lastItem")
            findNavController().navigateUp()
        }

        // Each new view starts again from the argument value and rearms firstOpen.
        lastItem = args.lastItem
        firstOpen = true
        // The book may be null; the title then shows "" and the adapter receives null.
        val book = productViewModel.getProductOffline(args.audioBookId)
        setPagerAdapter(book)
        requireView().findViewById<TextView?>(R.id.text_title)?.text = book?.name ?: ""
        requireView().findViewById<TextView?>(R.id.text_choose_quality)?.setCompoundDrawablesWithIntrinsicBounds(
            productViewModel.getQualityDrawable(requireContext()),null,null,null)

        requireView().findViewById<TextView?>(R.id.text_choose_quality)?.setOnClickListener {
            // The confirm sheet opens only after a quality is picked, and the rate is saved only
            // on confirm; the redraw uses view?. because this fragment's view may be gone by then.
            AudioChooseDownloadQualityBottomSheetFragment(
                selectedQualityRate = productViewModel.getQualityRate(),
                onClickListener = {
                    ChooseAudioQualityConfirmBottomSheetFragment(
                        selectedQuality = it,
                        chooseQualityListener = {
                            productViewModel.setQualityRate(it)
                            this@AudioOutlineBottomSheetFragment.view?.findViewById<TextView?>(R.id.text_choose_quality)?.setCompoundDrawablesWithIntrinsicBounds(
                                productViewModel.getQualityDrawable(requireContext()),null,null,null)
                            sendBroadcastSendQuality()
                        }
                    ).show(parentFragmentManager,"ConfirmQuality")
                }
            ).show(parentFragmentManager,"ChooseQuality")
        }
    }
    internal fun sendBroadcastSendQuality() {
        // The callback can run after the fragment is detached, and requireActivity() throws in
        // that case.
        if (this.isAdded) {
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(Intent(
                "BROADCAST_CHANGE_QUALITY")
            )
        }
    }

    private fun setPagerAdapter(product: Product?) {
        val adapter = AudioBookOutlineAdapter(
            this,
            getChapters(),
            getProductUrl(),
            args.selectChapterCallback,
            args.selectBookmarkCallback,
            product,args.chapterId)

        requireView().findViewById<ViewPager2>(R.id.vp_audio_outline).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        requireView().findViewById<ViewPager2>(R.id.vp_audio_outline).adapter = adapter
        // A limit of 2 covers both pages, so neither page is discarded when the user switches
        // tabs.
        requireView().findViewById<ViewPager2>(R.id.vp_audio_outline).offscreenPageLimit = 2
        requireView().findViewById<ViewPager2>(R.id.vp_audio_outline).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if(!firstOpen){
                    lastItem = position
                }else{
                    firstOpen = false
                }
            }
        })
        // Deferred until the pager has laid out with its new adapter; smoothScroll false jumps
        // with no animation, so lastItem 1 opens straight onto highlights and notes.
        requireView().findViewById<ViewPager2>(R.id.vp_audio_outline).post {
            requireView().findViewById<ViewPager2>(R.id.vp_audio_outline).setCurrentItem(lastItem,false)
        }

        // Tab titles follow position: 0 gets the contents label and any other position gets
        // highlights and notes.
        TabLayoutMediator(
            requireView().findViewById(R.id.tab_audio_outline),
            requireView().findViewById(R.id.vp_audio_outline)
        ) { tab, position ->
            tab.text =
                if (position == 0) getString(R.string.content) else getString(R.string.highlights_and_notes)
        }.attach()
    }

    private fun getProductUrl(): String {
        val book = productViewModel.getProductOffline(args.audioBookId)
        // First picture's imageUrl, or "" when the book is null, has no pictures, or that URL is
        // null.
        val productUrl =
            if ((book?.productPicture?.size ?: 0) > 0) book?.productPicture?.get(0)?.imageUrl
                ?: "" else ""
        return productUrl
    }

    private fun getChapters(): ArrayList<Chapter> {
        val audioBook = productViewModel.getProductContentsByIdOffline(args.audioBookId)
        // A fresh list is always returned, so the adapter never gets null; it is empty when no
        // contents are stored offline.
        val audioChapterList: ArrayList<Chapter> = ArrayList()
        if (audioBook != null) {
            audioChapterList.addAll(audioBook)
        }
        return audioChapterList
    }
}
