/*
 * Opens a PDF named by the navigation arguments in a page-swiping viewer, either from a file
 * already in the download directory, by downloading it with PRDownloader, or from a local file
 * URI. By default the pages are shown in reverse order for right-to-left reading. onViewCreated
 * reads the saved system bookmark into pageNumber and then calls startDownloadPdf. Viewer
 * callbacks keep pageNumber, the page label and the seek bar in step, while the seek bar and the
 * outline screen jump back into the viewer. pageNumber is shared state: the bookmark observer and
 * each page change set it, loading reads it, and onDestroyView writes it back as the system
 * bookmark.
 */
package com.elsavik.ui.product.fragment.pdf

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.net.toFile
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnTapListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.elsavik.R
import com.elsavik.databinding.FragmentPdfBinding
import com.elsavik.model.PDFBookmark
import com.elsavik.ncg.DemoLibrary
import com.elsavik.utils.hideErrorLayout
import com.elsavik.utils.showErrorLayout
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.product.ProductViewModel
import com.shockwave.pdfium.PdfDocument

import dagger.android.support.DaggerFragment

import java.io.File

import javax.inject.Inject

import kotlin.math.floor

import me.tankery.lib.circularseekbar.CircularSeekBar

class PdfFragment :DaggerFragment(),OnPageChangeListener,
    OnLoadCompleteListener, OnPageErrorListener,OnTapListener,SeekBar.OnSeekBarChangeListener {
    /**
     * Set in onCreateView; every view access below goes through safe calls on it.
     */
    var binding: FragmentPdfBinding? = null
    /**
     * Lazily read navigation arguments supplying productTitle, productId and uri.
     */
    val args: PdfFragmentArgs by navArgs()
/**
 * A position in the viewer's page order, which is reversed when isRtl is true, so it is not always
 * a document page. It is passed back to the viewer as defaultPage.
 */
private var pageNumber:Int?=null
    /**
     * Filled by Dagger-Android injection, which DaggerFragment performs in onAttach, so it is set
     * before onViewCreated uses it.
     */
    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    lateinit var productViewModel: ProductViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  {
        // A new layout and viewer each time the view is made: a viewer stops its rendering thread
        // when detached and cannot load again.
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_pdf,
                container,
                false
            )

        binding?.toolbarPdfFragment?.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding?.btnPdfOutline?.setOnClickListener {
            findNavController().navigate(PdfFragmentDirections.actionPdfFragmentToPDFOutlineFragment(args.productTitle))
        }
        // Stays disabled until loadComplete has handed the table of contents to
        // PDFOutlineFragment.
        binding?.btnPdfOutline?.isClickable=false
        binding?.btnPdfOutline?.isEnabled=false
        binding?.seekBarPDFFragment?.setOnSeekBarChangeListener(this)
        return binding?.root
    }

    /**
     * Key for the saved bookmark; with no productId nothing is read or saved.
     */
    private var productId: String? = null
    /**
     * Kept so onDestroyView can cancel an unfinished download.
     */
    private var downloadId: Int? = null
   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val productTitle = args.productTitle
         binding?.txtTitle?.text=productTitle
       productId =args.productId
       // Scoped to this fragment's own ViewModelStore, so the ViewModel lasts as long as the
       // fragment, not the activity.
       productViewModel= ViewModelProvider(
           this.viewModelStore,
           viewModelProvidersFactory
       ).get(ProductViewModel::class.java)

       productId?.let {
           // Observed with viewLifecycleOwner; a null bookmark leaves pageNumber unchanged. In the
           // right-to-left path, pageNumber is read only inside the first load's callback.
           productViewModel.getPDFBookmark(it,true).observe(viewLifecycleOwner, Observer {
               if (it != null) {
                   pageNumber=it.pageNumber
               }
           })
       }
     startDownloadPdf()
    }
    private fun startDownloadPdf(){
       // Any URI whose text contains "http" counts as remote. Anything else must be a file-scheme
       // URI, because toFile accepts no other scheme.
       if (args.uri?.toString()?.contains("http") == true) {
           val uri = args.uri!!
           // For a non-content URI this is the last path segment, for example a.pdf. A null name
           // becomes an empty string.
           val fileName = getFileName(uri) ?: ""
           // The finished file inside the per-file directory is checked. This is why onError deletes that
           // whole directory, so a failed download is not taken as cached.
           if (checkIfFileExists(File(getDownloadPath(fileName), fileName).path)) {
               showPdfFromFile(File(getDownloadPath(fileName), fileName))
           } else {
               downloadPdf(fileName)
           }
       } else {
           val file = args.uri?.toFile()
           showPdfFromFile(file!!)

       }
   }
    companion object {
        /**
         * Request code for the chooser started by selectPdfFromStorage.
         */
        private const val PDF_SELECTION_CODE = 99

    }

    /**
     * Selects reversed page order. onPageChanged, loadComplete and onStopTrackingTouch all use it
     * to convert between viewer position and document page.
     */
    var isRtl:Boolean=true
    private fun selectPdfFromStorage() {
        Toast.makeText(requireContext(),"selectPDF",Toast.LENGTH_LONG).show()
        // GET_CONTENT with the openable category limits the choice to PDF content that can be
        // opened as a stream.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = ("application/pdf")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(
            Intent.createChooser(intent, "Select PDF"),
            PDF_SELECTION_CODE
        )
    }
    private fun showPdfFromUri(uri: Uri) {
        binding?.pdfView?.fromUri(uri)
            ?.defaultPage(0)
            ?.spacing(10) // in dp
            ?.load()

    }
    /**
     * Initialization only runs while the fragment is attached, since it needs a context. The
     * download itself is started either way.
     */
    private fun downloadPdfFromInternet(url: String, dirPath: String, fileName: String) {
        if (isAdded) {
            val config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build()
            PRDownloader.initialize(requireContext(), config)
            // Clears the downloader's stored records of downloads left untouched for a day.
            PRDownloader.cleanUp(1)
        }

        downloadId = PRDownloader.download(url, dirPath, fileName)
            .build()
            .setOnProgressListener {


                val gpDownload = view?.findViewById<Group>(R.id.gp_download)
                gpDownload?.visibility = View.VISIBLE
                // For example, 512 of 2048 bytes gives 25.0.
                val progressPercent: Float = it.currentBytes.toFloat() / it.totalBytes * 100
                view?.findViewById<TextView>(R.id.text_percent)?.run {
                    // floor(p) / 100 * 100 equals floor(p), so 37.8 is shown as "%37".
                    text = "%" + (floor(progressPercent.toDouble()) / 100 * 100).toInt()
                }
                val progressBar = view?.findViewById<CircularSeekBar>(R.id.progress_downloading)
                progressBar?.progress = progressPercent

            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {

                    // view is looked up at callback time, so nothing is shown once the view is
                    // gone.
                    val gpDownload = view?.findViewById<Group>(R.id.gp_download)
                    gpDownload?.visibility = View.GONE
                    binding?.progressLoading?.visibility = View.GONE
                    val file = File(dirPath, fileName)
                    showPdfFromFile(file)
                }
                override fun onError(error: Error?) {
                    removeFilePath(dirPath)
                    binding?.progressLoading?.visibility = View.GONE
                    // One of two messages is chosen on isConnectionError. Retry hides the layout
                    // and reruns startDownloadPdf, which checks the cache again before
                    // downloading.
                    showErrorLayout("${if (error?.isConnectionError == true) "از اتصال دستگاه خود به اینترنت مطمئن شوید" else "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی"}") {
                        hideErrorLayout()
                        startDownloadPdf()
                    }
                }
            })
    }
    private fun showPdfFromFile(file: File) {
        if(isRtl){
            // First load only yields the page count; reload with the pages in reverse order
            binding?.pdfView?.fromFile(file)
                ?.password(getString(R.string.pdf_password))
                ?.onLoad {
                    // it is the page count from the first load. Without a saved position, the
                    // default page is given as that count, at the end of the reversed order where
                    // the document's first page sits.
                    binding?.pdfView?.fromFile(file)
                        ?.apply {
                            Log.i("PageNumber:","${pageNumber} it:${it}")
                            this.pages(*getPages(it))
                                .defaultPage(if(pageNumber==null) it else pageNumber!!)
                                .onPageChange(this@PdfFragment)
                                .enableAnnotationRendering(true)
                                .onLoad(this@PdfFragment)
                                .spacing(10)
                                .onPageError(this@PdfFragment)
                                .swipeHorizontal(true)
                                .pageSnap(true)
                                .password(getString(R.string.pdf_password))
                                .onTap(this@PdfFragment)
                                .pageFitPolicy(FitPolicy.BOTH)
                                .load()

                        }
                }
                ?.load()

        }else{
            // Same settings in document order, loaded in one pass.
            binding?.pdfView?.fromFile(file)
                ?.apply {

                    this.defaultPage(pageNumber!!)
                        .onPageChange(this@PdfFragment)
                        .enableAnnotationRendering(true)
                        .onLoad(this@PdfFragment)
                        .spacing(10)
                        .onPageError(this@PdfFragment)
                        .swipeHorizontal(true)
                        .pageSnap(true)
                        .password(getString(R.string.pdf_password))
                    .onTap(this@PdfFragment)
                        .pageFitPolicy(FitPolicy.BOTH)


                        .load()
                }
        }
    }
    /**
     * Loads a URI in document order with a scroll handle, starting at pageNumber, or 0 when none
     * is saved.
     */
    private fun displayFromUri(uri: Uri?) {
        if(uri!=null){
            getFileName(uri)
            binding?.pdfView?.fromUri(uri)
                ?.apply {
                    this.defaultPage(if(pageNumber==null) 0 else pageNumber!!)
                        .onPageChange(this@PdfFragment)
                        .enableAnnotationRendering(true)
                        .onLoad(this@PdfFragment)
                        .scrollHandle(DefaultScrollHandle(requireContext()))
                        .spacing(10)
                        .onPageError(this@PdfFragment)
                        .load()
                }
        }
    }

    /**
     * Builds the reversed page order: 3 gives [2, 1, 0], and 0 gives an empty array.
     */
    private fun getPages(pagesNum: Int):IntArray {
        val intArray = IntArray(pagesNum)
        for (i in pagesNum-1 downTo 0)
            intArray[pagesNum-1-i] = i
        return intArray
    }

    /**
     * A content URI is asked for its display name. Otherwise, or when the query finds no row, the
     * last path segment is used. The result is null only when both fail.
     */
    fun getFileName(uri: Uri): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor = requireContext().contentResolver.query(uri, null, null, null, null)!!
            try {
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                cursor.close()
            }
        }
        if (result == null) {
            result = uri.lastPathSegment
        }
        return result
    }

    /**
     * page is a viewer position. In right-to-left mode with 10 pages, position 0 shows "10 / 10"
     * and position 9 shows "1 / 10". The seek bar then reads 100 and 0, so its left end is
     * document page 1. A single page yields 0.
     */
    override fun onPageChanged(page: Int, pageCount: Int) {
        this.pageNumber = page
        var page1=page
        if(isRtl)
            page1 = pageCount - page
        binding?.txtPage?.text=String.format("%s / %s",
            page1, pageCount)
        val pagePercent=if (pageCount > 1) ((page1-1)*100)/ (pageCount-1) else 0
        binding?.seekBarPDFFragment?.progress=pagePercent
    }

    override fun loadComplete(nbPages: Int) {
        // The outline opens once the document, and so its table of contents, has loaded.
        PDFOutlineFragment.tableOfContents = binding?.pdfView?.tableOfContents ?: emptyList()
        binding?.btnPdfOutline?.isClickable = true
        binding?.btnPdfOutline?.isEnabled = true
        // A page picked in the outline is a document page; right-to-left shows the pages reversed.
        // Posted: the viewer goes to its default page after this callback returns.
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Int>(PDFOutlineFragment.ARG_PAGE)?.let { page ->
            binding?.pdfView?.post { binding?.pdfView?.jumpTo(if (isRtl) nbPages - 1 - page else page) }
        }
    }

    /**
     * Only logged; the viewer leaves that page unrendered and carries on.
     */
    override fun onPageError(page: Int, t: Throwable?) {
        Log.e("TAG", "Cannot load page $page")
    }
    /**
     * Logs the outline depth first, adding one dash to the prefix per level.
     */
    fun printBookmarksTree(tree: List<PdfDocument.Bookmark>, sep: String) {
        for (b in tree) {
            Log.e("TAG", String.format("%s %s, p %d", sep, b.title, b.pageIdx))
            if (b.hasChildren()) {
                printBookmarksTree(b.children, "$sep-")
            }
        }
    }
    /**
     * Shows the viewer and the spinner, which the download callbacks hide. A null URI is passed on
     * as an empty URL.
     */
    private fun downloadPdf(fileName: String) {
        binding?.pdfView?.visibility=View.VISIBLE
        binding?.progressLoading?.visibility=View.VISIBLE
        downloadPdfFromInternet(args.uri?.toString()?:"",getDownloadPath(fileName),fileName)
    }

    /**
     * Creates only the shared base directory. The returned path is used by callers as a directory
     * holding the file, through File(path, fileName).
     */
    fun getDownloadPath(filename: String): String {
        val path = getDownloadPathUrl()
        if (!DemoLibrary.checkIfFileExists(path))
            DemoLibrary.mkdir(path)
        return path + "/" + DemoLibrary.getFilenameFromFilePath(filename)
    }

    /**
     * Null gives false. Any existing path, including a directory, gives true.
     */
    fun checkIfFileExists(filePath: String?): Boolean {
        return if (filePath != null) {
            val file = File(filePath)
            file.exists()
        } else false
    }

    /**
     * Deletes the directory with everything in it. The result is false if any part stays, and it
     * is only logged.
     */
    fun removeFilePath(filePath: String?) {
        if (filePath != null) {
            val path = File(filePath)
            val deleted = path.deleteRecursively()
            Log.d("TAG", "removeFilePath: file: $deleted -- $filePath")
        }
    }

    fun getDownloadPathUrl(): String {
        return DemoLibrary.getBasePath() + "/ncg/samples"
    }

    /**
     * Returning true marks the tap as consumed after toggling the toolbar and controls.
     */
    override fun onTap(e: MotionEvent?): Boolean {
        updateUI()
        return true
    }
    /**
     * The app bar's visibility decides the new state, and the page label and seek bar follow it.
     */
    private fun updateUI() {
        binding?.appBarLayoutPDFFragment?.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
                binding?.txtPage?.visibility = View.GONE
                binding?.seekBarPDFFragment?.visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                binding?.txtPage?.visibility = View.VISIBLE
                binding?.seekBarPDFFragment?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Left empty, so dragging does not move pages; the jump happens on release.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }
    /**
     * The page is chosen when the thumb is released. With 10 pages and progress 50, x = 50 * 9 /
     * 100 + 1 = 5 by integer division. In right-to-left mode that is position 10 - 5 = 5, which
     * onPageChanged labels "5 / 10".
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val pageCount = binding?.pdfView?.pageCount
        val y=seekBar?.progress
        if (pageCount != null && y != null) {
            val x = ((y * (pageCount-1)) / 100)+1
            Log.i("PDFFragment:",x.toString())
            // Skips the jump when the viewer is already on the target position.
            if(binding?.pdfView?.currentPage!=(if(isRtl) pageCount-x else x)){
                if(isRtl)
                    binding?.pdfView?.jumpTo(pageCount-x)
                else
                    binding?.pdfView?.jumpTo(x)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels an unfinished download and clears its id, so a new view starts its own download.
        downloadId?.let { PRDownloader.cancel(it) }
        downloadId = null
        if (pageNumber != null) productId?.let {
            // Saves the current page as the system bookmark on every view teardown. Nothing is
            // saved when no page was recorded.
            val newPdfBookmark = PDFBookmark().also { pdfBookmark ->
                pdfBookmark.productId = it
                pdfBookmark.setSystemBookmark(true)
                pdfBookmark.pageNumber = pageNumber?:0
            }
            productViewModel.insertOrUpdate(newPdfBookmark)
        }

    }
}
