/*
 * Lists a product's audio bookmarks for one chapter and lets the user open or delete them. The
 * product id, chapter id and a Parcelable selection callback travel in the arguments Bundle that
 * newInstance builds, and onViewCreated reads them back. The adapter gets the product's offline
 * contents as its chapter list. Its bookmark list is then replaced and redrawn each time the
 * LiveData from libraryViewModel emits, for as long as the view lives. Taps go to the callback,
 * and deletes go to libraryViewModel.
 */
package com.elsavik.ui.product.fragment.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.model.AudioBookmark
import com.elsavik.ui.product.adapter.AudioBookmarkAdapter
import com.elsavik.ui.product.callback.SelectBookmarkCallback
import com.elsavik.viewmodel.library.LibraryViewModel
import com.elsavik.viewmodel.product.ProductViewModel

import dagger.android.support.DaggerFragment

import javax.inject.Inject

class AudioBookmarkFragment : DaggerFragment() {
    @Inject
    lateinit var libraryViewModel: LibraryViewModel
    private lateinit var adapter: AudioBookmarkAdapter

    @Inject
    lateinit var productViewModel: ProductViewModel

    private var chapterId : String?= null
    private var productId : String?= null
    private var selectBookmarkCallback: SelectBookmarkCallback?= null
    private var audioBookmarks : ArrayList<AudioBookmark>? =null

    companion object {
        /**
         * Values go through the Bundle so they survive re-creation of the fragment, which is why
         * the callback must be Parcelable.
         */
        fun newInstance(productId: String, chapterId:String, selectBookmarkCallback: SelectBookmarkCallback? = null) =
            AudioBookmarkFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("selectBookmarkCallback", selectBookmarkCallback)
                    putString("productId", productId)
                    putString("chapterId", chapterId)
                }
            }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_audio_bookmark,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment built without newInstance leaves all three values null.
        selectBookmarkCallback = arguments?.getParcelable("selectBookmarkCallback")
        chapterId = arguments?.getString("chapterId")
        productId = arguments?.getString("productId")
        adapter = AudioBookmarkAdapter(selectBookmarkCallback)
        // A tap reaches the callback only when both the bookmark and its chapter are non-null;
        // otherwise it is ignored.
        adapter.onBookmarkClickListener = { audioBookmark, chapter ->
            if (audioBookmark != null && chapter != null)
                selectBookmarkCallback?.selectBookmark(audioBookmark, chapter)
        }
        // Every delete calls the id-based removal, with empty strings when the bookmark or
        // productId is null. The object-based removal runs before it only for a non-null bookmark.
        adapter.onBookmarkDeleteListener = { audioBookmark ->
            if (audioBookmark != null){
                libraryViewModel.removeAudioBookmark(audioBookmark)
            }
            libraryViewModel.removeAudioBookmark(audioBookmark?.id?:"", productId?:"")
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_bookmark).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler_bookmark).adapter = adapter

        // The data setup runs only while the fragment is attached to its activity.
        if (isAdded) {
            val chapters =
                productViewModel.getProductContentsByIdOffline(productId ?: "")
            adapter.chapters = chapters
            // Missing ids fall back to empty strings, so the query still runs, with empty keys.
            val liveData = libraryViewModel.getAudioBookmarkById(
                productId ?: "", chapterId ?: "", 500, 0
            )
            // Observing with viewLifecycleOwner stops updates when the view is destroyed, so a
            // re-created view does not pile up observers.
            liveData?.observe(viewLifecycleOwner) {
                adapter.setAudioBooks(it)
                // Each emission redraws every row, not just the changed ones.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
