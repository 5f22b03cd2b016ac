/*
 * Drives the library tab's list and its item actions. onCreate builds the view models and a paged
 * adapter that outlive the view. onViewCreated wires the list, the search box, the tab radio group
 * and the sort label, so each change ends in fetchLibrary, which cancels the previous load job and
 * starts LibraryPagingCollector. A row tap sets selectedProduct and calls clickProduct, which
 * hands the row to LibraryClickHandler with handlers that wrap this fragment. A broadcast or
 * onResume opens the item that MainActivity.homeEpub asks for. Every navigation first checks that
 * libraryFragment is still the current destination.
 */
package com.elsavik.ui.library.frament

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.di.BaseApplication
import com.elsavik.model.Chapter
import com.elsavik.model.Library
import com.elsavik.model.Product
import com.elsavik.model.library.LibrarySort
import com.elsavik.model.response.Response
import com.elsavik.ncg.LibraryClickHandler
import com.elsavik.ui.library.adapter.LibraryLoadingAdapter
import com.elsavik.ui.library.adapter.LibraryPagedAdapter
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.dialog.AddReviewBottomSheetDialogFragment
import com.elsavik.ui.product.dialog.RemoveFromLibraryBottomSheetFragment
import com.elsavik.utils.DownloadingList
import com.elsavik.utils.LibraryTab
import com.elsavik.utils.downloadAwsEpub
import com.elsavik.utils.isAudio
import com.elsavik.utils.isVideo
import com.elsavik.utils.showErrorDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.library.LibraryViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import java.io.File
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.support.v4.share
import org.readium.r2.shared.Injectable
import org.readium.r2.shared.format.Format
import org.readium.r2.streamer.parser.EpubParser

/**
 * The library tab: the customer's items paged from the server into the database, with e-book and
 * audio-and-video tabs, a search box, a sort sheet, an actions sheet per item, and opening an item
 * (audiobook page, e-book reader after its download, video player).
 */
class LibraryFragment : DaggerFragment() {

    /**
     * Factory for both view models. DaggerFragment injects it in onAttach, before onCreate reads
     * it.
     */
    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    /**
     * openChapter records each publication's local server port in these preferences.
     */
    @Inject
    lateinit var preferences: SharedPreferences

    lateinit var libraryViewModel: LibraryViewModel
    lateinit var productViewModel: ProductViewModel

    /**
     * Belongs to the fragment, so the loaded pages survive the view's recreation.
     */
    lateinit var libraryAdapter: LibraryPagedAdapter

    /**
     * The item being opened; clickProduct opens it.
     */
    var selectedProduct: Library? = null
    /**
     * Each row tap resets this to false before clickProduct runs.
     */
    var isSample = false

    /**
     * Target of NcgTokenListener's messages; nothing here starts an NCG download, so it stays null.
     */
    var mHandler: Handler? = null

    /**
     * Where publications are kept and served from: the app's files folder.
     */
    val R2DIRECTORY: String
        get() = requireContext().filesDir.path + "/"

    /**
     * Holds the running paging collection. fetchLibrary cancels it before it starts the next one,
     * so only the latest query feeds the adapter.
     */
    private var fetchJob: Job? = null

    companion object {
        /**
         * Set by the reader once it serves a publication.
         */
        var serverStarted = false

        /**
         * Class type sent with the query while the e-book tab is selected.
         */
        private const val CLASS_TYPE_EBOOK = "Ebook"
        /**
         * Class type sent with the query while the audio and video tab is selected. The string is
         * passed on exactly as written.
         */
        private const val CLASS_TYPE_MULTIMEDIA = "Movie AND Audio Boo"
    }

    /**
     * Both view models come from the same factory with this fragment as their owner, and the
     * adapter is given the product view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        libraryViewModel =
            ViewModelProvider(this, viewModelProvidersFactory).get(LibraryViewModel::class.java)
        productViewModel =
            ViewModelProvider(this, viewModelProvidersFactory).get(ProductViewModel::class.java)
        libraryAdapter = LibraryPagedAdapter(productViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_library, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.rv_library).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The footer adapter shows the load state below the list, and its retry action asks
            // the paged adapter to retry the failed load.
            adapter = libraryAdapter.withMySpecificFooter(LibraryLoadingAdapter { libraryAdapter.retry() })
        }
        // A null row, which is a paging placeholder that is not loaded yet, is ignored.
        libraryAdapter.onClickItemListener = { library, _ ->
            if (library != null) {
                selectedProduct = library
                isSample = false
                clickProduct()
            }
        }
        libraryAdapter.onMoreclickListener = { library ->
            // The actions sheet shows the product's details, so the product is fetched first.
            productViewModel.getProduct(library.id) { response ->
                if (response.status == Response.Status.SUCCESS && isAdded) {
                    response.data?.let {
                        LibrarySeeMoreBottomSheetFragment(it, SeeMoreSelectionHandler(this))
                            .show(parentFragmentManager, "seeMore")
                    }
                }
            }
        }

        // The collection is tied to the view's lifecycle, so it stops with the view. collectLatest
        // drops the handling of an older load state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            libraryAdapter.loadStateFlow.collectLatest { LoadStatesCollector(this@LibraryFragment)(it) }
        }

        view.findViewById<TextView>(R.id.text_sort).apply {
            // The label shows the title of the stored sort, resolved by createLibrarySort.
            text = createLibrarySort(libraryViewModel.getLibrarySort()).title
            setOnClickListener { showSortSheet() }
        }

        view.findViewById<ImageButton>(R.id.image_button_filter).setOnClickListener {
            // This check keeps a second tap, or a tap while another screen is showing, from
            // navigating from the wrong destination.
            if (findNavController().currentDestination?.id == R.id.libraryFragment)
                findNavController().navigate(LibraryFragmentDirections.actionLibraryFragmentToLibraryFilterFragment())
        }

        view.findViewById<EditText>(R.id.edit_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit reloads the list at once with the whole text and the current tab.
                // fetchLibrary cancels the load that the previous keystroke started.
                fetchLibrary(s?.toString() ?: "", selectedClassType())
            }
        })

        // The stored tab is checked before the listener is attached; the list is then loaded once.
        // The buttons' state is not restored: a restored "Wish list" would open the wish list again.
        val filter = view.findViewById<RadioGroup>(R.id.rg_filter)
        filter.isSaveFromParentEnabled = false
        filter.check(
            if (libraryViewModel.getSelectedTab() == LibraryTab.MULTIMEDIA) R.id.rb_multimedia else R.id.rb_ebook
        )
        filter.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_ebook -> {
                    libraryViewModel.setSelectedTab(LibraryTab.EBOOK)
                    fetchLibrary(searchKeywords(), CLASS_TYPE_EBOOK)
                }
                R.id.rb_multimedia -> {
                    libraryViewModel.setSelectedTab(LibraryTab.MULTIMEDIA)
                    fetchLibrary(searchKeywords(), CLASS_TYPE_MULTIMEDIA)
                }
                // The wish list is its own screen, and the stored tab is left as it was. When the
                // view is rebuilt on return, the last list tab is checked again.
                R.id.rb_wish_list -> {
                    if (findNavController().currentDestination?.id == R.id.libraryFragment)
                        findNavController().navigate(LibraryFragmentDirections.actionLibraryFragmentToWishListFragment())
                }
            }
        }
        fetchLibrary(searchKeywords(), selectedClassType())

        // After a removal succeeds, refresh reloads the paged data from its start, so the removed
        // item drops out. If the view model has no such LiveData, the safe call observes nothing.
        libraryViewModel.removeLibraryLiveData?.observe(viewLifecycleOwner) {
            if (it.status == Response.Status.SUCCESS) libraryAdapter.refresh()
        }
    }

    /**
     * The receiver is registered only while the fragment is resumed. openRequestedItem also runs
     * here, so a request made while the tab was not in front is picked up on return.
     */
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(openRequestReceiver, IntentFilter("BROADCAST_PLAY_AUDIO_BOOK"))
        openRequestedItem()
    }

    override fun onPause() {
        // The receiver is unregistered before super.onPause to match the registration in onResume,
        // so a broadcast that arrives while paused is not handled.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(openRequestReceiver)
        super.onPause()
    }

    /**
     * A land page or the account report switches to this tab and asks for an item by broadcast;
     * the activity keeps its id (homeEpub), which is read here once.
     */
    private val openRequestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            openRequestedItem()
        }
    }

    /**
     * homeEpub is cleared before the fetch, so each request opens once, whether it comes from the
     * broadcast or from onResume. Without a MainActivity or a pending id, nothing happens.
     */
    fun openRequestedItem() {
        val mainActivity = activity as? MainActivity ?: return
        val id = mainActivity.homeEpub ?: return
        mainActivity.homeEpub = null
        productViewModel.getProduct(id, ProductResponseHandler(this))
    }

    /**
     * Returns an empty string when the view is gone or the search box is empty.
     */
    private fun searchKeywords(): String =
        view?.findViewById<EditText>(R.id.edit_search)?.text?.toString() ?: ""

    /**
     * Any stored tab other than MULTIMEDIA maps to the e-book class type.
     */
    private fun selectedClassType(): String =
        if (libraryViewModel.getSelectedTab() == LibraryTab.MULTIMEDIA) CLASS_TYPE_MULTIMEDIA else CLASS_TYPE_EBOOK

    /**
     * Loads the library again with the stored sort; a load still running is cancelled.
     */
    fun fetchLibrary(keywords: String, classType: String) {
        fetchJob?.cancel()
        // The load is launched in the view's lifecycle scope, so it also stops when the view is
        // destroyed.
        fetchJob = viewLifecycleOwner.lifecycleScope.launch {
            LibraryPagingCollector(this@LibraryFragment)(keywords, classType)
        }
    }

    /**
     * The sort stored under its type's name; an unknown or missing name is the most progress sort.
     */
    fun createLibrarySort(sortName: String?): LibrarySort {
        // The match uses the enum's toString. For example, a stored TITLE gives the TITLE sort
        // titled with R.string.book_title, while null or an unknown name gives DECREASE_PROGRESS.
        val type = LibrarySort.LibrarySortType.values().firstOrNull { it.toString() == sortName }
            ?: LibrarySort.LibrarySortType.DECREASE_PROGRESS
        return LibrarySort(
            type,
            getString(
                when (type) {
                    LibrarySort.LibrarySortType.DECREASE_PROGRESS -> R.string.most_progress
                    LibrarySort.LibrarySortType.INCREASE_PROGRESS -> R.string.least_progress
                    LibrarySort.LibrarySortType.LAST_ACTIVITY -> R.string.last_activity
                    LibrarySort.LibrarySortType.NEW_ADDED -> R.string.newly_added_to_library
                    LibrarySort.LibrarySortType.TITLE -> R.string.book_title
                    LibrarySort.LibrarySortType.AUTHOR -> R.string.author
                }
            )
        )
    }

    private fun showSortSheet() {
        // The handler is given a Ref that is filled with the sheet right after the sheet is built.
        // This lets the handler reach a sheet that did not exist when the handler was created.
        val dialog = Ref.ObjectRef<LibrarySortBottomSheetFragment>()
        dialog.element = LibrarySortBottomSheetFragment(
            createLibrarySort(libraryViewModel.getLibrarySort()).id,
            LibrarySortSelectionHandler(dialog, this)
        )
        dialog.element.show(parentFragmentManager, "librarySort")
    }

    /**
     * Opens selectedProduct: the handler reports back through ProductClickHandler (open it) and
     * PermissionResultHandler (its result codes).
     */
    fun clickProduct() {
        // Nothing happens when no row is selected.
        val product = selectedProduct ?: return
        LibraryClickHandler.LibraryBuilder(requireActivity(), product, productViewModel)
            .clickListener(ProductClickHandler(this))
            .onErrorListener(PermissionResultHandler(this))
            .build()
    }

    /**
     * The e-book of selectedProduct is not on disk yet: it joins the download queue (only the head
     * downloads), and its row shows the progress. A tap once it is downloaded opens it.
     */
    fun openAws() {
        val product = selectedProduct ?: return
        // Nothing is queued when no row is selected or when the view model has no offline EPUB
        // chapter for that row.
        val chapter = productViewModel.getEpubChapterOffline(product.id) ?: return
        // A chapter that is already queued is not added twice. A download starts only when this
        // chapter is the queue's single entry; for example, with two chapters queued, adding a
        // third starts nothing.
        if (DownloadingList.epubDownloadList.none { it.id == chapter.id }) {
            DownloadingList.epubDownloadList.add(chapter)
            if (DownloadingList.epubDownloadList.size == 1) downloadAwsEpub(chapter, downloadProgress)
        }
        // The row's progress is shown again even when the chapter was already queued.
        libraryAdapter.notifyProgress(chapter)
    }

    /**
     * The row update is posted to the main dispatcher, where views may be touched, and isAdded
     * skips it once the fragment is gone. The third value is not used here.
     */
    private val downloadProgress: (Chapter, Int, Long) -> Unit = { chapter, progress, _ ->
        CoroutineScope(Dispatchers.Main).launch {
            if (isAdded) libraryAdapter.updateProgress(chapter, progress)
        }
    }

    fun pallyconErrorHandle() {
        // The error is shown only while the fragment is attached; a late error after leaving is
        // dropped.
        if (isAdded) showErrorDialog(getString(R.string.error), getString(R.string.somthing_is_wrong))
    }

    fun goToAudioLandFragment(id: String) {
        if (findNavController().currentDestination?.id == R.id.libraryFragment)
            findNavController().navigate(LibraryFragmentDirections.actionLibraryFragmentToAudioLandNav(bookId = id))
    }

    fun goToVideoFragment(id: String) {
        if (findNavController().currentDestination?.id == R.id.libraryFragment)
            findNavController().navigate(LibraryFragmentDirections.actionLibraryFragmentToVideoFragment(id))
    }

    /**
     * Opens the downloaded EPUB at path (a file URI or a path) in the reader: the local server
     * serves it and the reader gets what it reads from the intent.
     */
    fun openChapter(path: String?, product: Library, id: String) {
        val filePath = path?.let { Uri.parse(it).path ?: it } ?: return
        val file = File(filePath)
        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.Main).launch {
            // Parsing runs on the IO dispatcher, and the rest of the block, which touches views
            // and the fragment, runs back on Main.
            val pub = withContext(Dispatchers.IO) { EpubParser().parse(filePath) }
            val format = Format.ofFile(filePath)
            view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
            // A file that cannot be parsed ends in the generic error dialog.
            if (pub == null) {
                pallyconErrorHandle()
                return@launch
            }
            if (!isAdded) return@launch
            val publication = pub.publication
            // When the metadata has no identifier, the title is used as the key prefix, and the
            // port is stored under that prefix followed by -publicationPort.
            val publicationIdentifier = publication.metadata.identifier ?: publication.metadata.title
            preferences.edit().putString(
                "$publicationIdentifier-publicationPort",
                BaseApplication.instance.localPort.toString()
            ).apply()
            // The local server serves the publication at a slash followed by the file name, with
            // the user style properties file from the app's files folder. When no server exists,
            // the safe call skips this step.
            BaseApplication.instance.server?.addEpub(
                publication,
                pub.container,
                "/${file.name}",
                requireContext().filesDir.path + "/" + Injectable.Style.rawValue + "/UserProperties.json"
            )
            // The same file name is put under both publicationFileName and epubName.
            val intent = Intent().apply {
                putExtra("publicationPath", filePath)
                putExtra("publicationFileName", file.name)
                putExtra("epubName", file.name)
                putExtra("publication", publication)
                putExtra("bookId", id)
                putExtra("format", format.fileExtension)
            }
            if (isAdded && findNavController().currentDestination?.id == R.id.libraryFragment)
                findNavController().navigate(LibraryFragmentDirections.actionLibraryFragmentToEpubFragment(intent))
        }
    }

    fun manageLibrarySeeMoreAction(product: Product, selectionType: LibrarySeeMoreBottomSheetFragment.SelectionType) {
        // A sheet action that arrives after the fragment has left is dropped.
        if (!isAdded) return
        when (selectionType) {
            LibrarySeeMoreBottomSheetFragment.SelectionType.SHARE ->
                share(product.link ?: "", getString(R.string.app_name))
            LibrarySeeMoreBottomSheetFragment.SelectionType.ADD_REVIEW ->
                AddReviewBottomSheetDialogFragment.newInstance(product).show(parentFragmentManager, "")
            LibrarySeeMoreBottomSheetFragment.SelectionType.SIMILAR_PRODUCT ->
                // The other version of the item: the e-book of an audiobook, or the audiobook of a book.
                product.similarProducts?.firstOrNull()?.let { openProductPage(it.productId, it.classTypeName) }
            LibrarySeeMoreBottomSheetFragment.SelectionType.REMOVE_FROM_LIBRARY ->
                RemoveFromLibraryBottomSheetFragment(product.name ?: "") {
                    // The removal reports to the fragment's shared LiveData, whose success
                    // observer in onViewCreated refreshes the list.
                    libraryViewModel.removeFromLibrary(product, libraryViewModel.removeLibraryLiveData)
                }.show(parentFragmentManager, "")
            // The product page is chosen from the item's own type: audio, video, or book for
            // anything else.
            LibrarySeeMoreBottomSheetFragment.SelectionType.PRODUCT_LAND ->
                openProductPage(
                    product.id,
                    if (product.isAudio()) Product.AUDIO_TYPE else if (product.isVideo()) Product.VIDEO_TYPE else Product.BOOK_TYPE
                )
        }
    }

    private fun openProductPage(id: String, classTypeName: String?) {
        // When another destination is current, nothing happens. Any classTypeName other than audio
        // or video, including null, opens the book product page.
        if (findNavController().currentDestination?.id != R.id.libraryFragment) return
        findNavController().navigate(
            when (classTypeName) {
                Product.AUDIO_TYPE -> LibraryFragmentDirections.actionLibraryFragmentToAudioLandNav(bookId = id)
                Product.VIDEO_TYPE -> LibraryFragmentDirections.actionLibraryFragmentToVideoLandFragment(bookId = id)
                else -> LibraryFragmentDirections.actionLibraryFragmentToProductLandNav(bookId = id)
            }
        )
    }
}
