package com.elsavik.ui.product.fragment.pdf

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elsavik.R
import com.elsavik.TestHost
import com.elsavik.ncg.DemoLibrary
import com.elsavik.ui.home.fragment.HomeFragmentDirections
import com.elsavik.ui.main.activity.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController

/**
 * The PDF reader, opened as a user opens it: a book's page, its sample sheet, "contents" (the
 * table of contents the backend stand-in serves as a PDF, a page and an outline entry per section).
 * The viewer loads it through the pdfium stand-in (PDFBox); pages show right to left.
 */
@RunWith(RobolectricTestRunner::class)
class PdfReaderTest {

    private lateinit var app: ActivityController<MainActivity>

    private val activity get() = app.get()
    private fun destination() = activity.navController.currentDestination?.id
    private fun host() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager

    private fun startHome() {
        app = TestHost.firstStart()
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<TextView>(R.id.button_skip).performClick()
        TestHost.idleUntil { destination() == R.id.homeFragment }
    }

    /** The book's page (from home unless it shows), its sample sheet, the table of contents. */
    private fun openContents(productId: String): PdfFragment {
        if (destination() == R.id.homeFragment)
            activity.navController.navigate(HomeFragmentDirections.actionHomeFragmentToBookLandFragment2(productId))
        // the sample button shows before the product is in; its title comes with it
        TestHost.idleUntil { activity.findViewById<View>(R.id.button_sample)?.visibility == View.VISIBLE &&
                activity.findViewById<TextView>(R.id.text_book_title)?.text?.isNotEmpty() == true }
        activity.findViewById<View>(R.id.button_sample).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host().findFragmentByTag("sample") as DialogFragment
        sheet.dialog!!.findViewById<View>(R.id.text_content).performClick()
        TestHost.idleUntil { destination() == R.id.pdfFragment }
        return host().fragments.filterIsInstance<PdfFragment>().single()
    }

    /** Waits until the viewer has loaded the document (the outline button opens then). */
    private fun PdfFragment.loaded(pages: Int) {
        TestHost.idleUntil { binding!!.btnPdfOutline.isEnabled }
        assertEquals(pages, binding!!.pdfView.pageCount)
    }

    /** The seek bar let go at [progress]; returns the page label then. */
    private fun PdfFragment.seek(progress: Int): String {
        binding!!.seekBarPDFFragment.progress = progress
        onStopTrackingTouch(binding!!.seekBarPDFFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return binding!!.txtPage.text.toString()
    }

    /** The colour of the toolbar's back arrow (the middle of its shaft). */
    private fun PdfFragment.arrowColour(): Int = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).also {
        binding!!.toolbarPdfFragment.navigationIcon!!.apply { setBounds(0, 0, 48, 48) }.draw(Canvas(it))
    }.getPixel(24, 24)

    /** The toolbar's back arrow. */
    private fun PdfFragment.leave() {
        val toolbar = binding!!.toolbarPdfFragment
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        TestHost.idleUntil { destination() == R.id.bookLandFragment2 }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theContentsDownloadOnceWithProgressAndTheViewerGetsTheFile() {
        startHome()
        val pdf = openContents("prd-02")
        val file = File(DemoLibrary.getBasePath() + "/ncg/samples/prd-02.pdf/prd-02.pdf")
        TestHost.idleUntil { file.isFile && pdf.requireView().findViewById<View>(R.id.gp_download).visibility == View.GONE }
        assertEquals("%100", pdf.requireView().findViewById<TextView>(R.id.text_percent).text.toString())
        assertTrue(String(file.readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))
        // loaded, right to left: it opens at the first page, the bar at its start
        pdf.loaded(5)
        assertEquals("1 / 5", pdf.binding!!.txtPage.text.toString())
        assertEquals(0, pdf.binding!!.seekBarPDFFragment.progress)
        // the back arrow is white on the dark blue bar, as the title is
        assertEquals(Integer.toHexString(Color.WHITE), Integer.toHexString(pdf.arrowColour()))

        // the seek bar goes to a page and back to the first
        assertEquals("4 / 5", pdf.seek(75))
        assertEquals(75, pdf.binding!!.seekBarPDFFragment.progress)
        assertEquals("1 / 5", pdf.seek(0))

        // the outline lists the sections; an entry opens its page
        pdf.binding!!.btnPdfOutline.performClick()
        TestHost.idleUntil { destination() == R.id.PDFOutlineFragment }
        val rows = host().fragments.filterIsInstance<PDFOutlineFragment>().single().binding!!.rvPdfOutline
        TestHost.idleUntil { rows.childCount == 5 }
        assertEquals(listOf("Mines", "Roads", "Ports", "Rails", "Afterword"),
            (0 until 5).map { rows.getChildAt(it).findViewById<TextView>(R.id.text_content).text.toString() })
        rows.getChildAt(2).performClick()
        TestHost.idleUntil { destination() == R.id.pdfFragment }
        pdf.loaded(5)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3 / 5", pdf.binding!!.txtPage.text.toString())

        // a tap hides the toolbar, the label and the bar
        pdf.onTap(null)
        assertEquals(View.GONE, pdf.binding!!.seekBarPDFFragment.visibility)

        // opened again: read from the folder, not downloaded again
        pdf.leave()
        val modified = file.lastModified()
        file.setLastModified(modified - 60_000)
        val again = openContents("prd-02")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(modified - 60_000, file.lastModified())
        assertEquals(View.GONE, again.requireView().findViewById<View>(R.id.progress_loading).visibility)
    }

    @Test
    fun aDownloadLeftUnfinishedIsDownloadedAgain() {
        startHome()
        // an earlier download stopped after making the file's folder, before the file came
        File(DemoLibrary.getBasePath() + "/ncg/samples/prd-02.pdf").mkdirs()
        openContents("prd-02").loaded(5)
        assertTrue(File(DemoLibrary.getBasePath() + "/ncg/samples/prd-02.pdf/prd-02.pdf").isFile)
    }

    @Test
    fun theLastPageIsKeptAcrossReopening() {
        startHome()
        val pdf = openContents("prd-11")
        pdf.loaded(4)
        assertEquals("3 / 4", pdf.seek(67))
        pdf.leave()

        // reopened at the kept page, and left without turning one: the page kept is still that one
        openContents("prd-11").apply { loaded(4) }.apply {
            assertEquals("3 / 4", binding!!.txtPage.text.toString())
        }.leave()
        val kept = pdf.productViewModel.getPDFBookmark("prd-11", true)
        kept.observeForever { }
        TestHost.idleUntil { kept.value != null }
        assertEquals(1, kept.value!!.pageNumber)
    }
}
