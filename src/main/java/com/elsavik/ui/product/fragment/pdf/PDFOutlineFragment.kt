package com.elsavik.ui.product.fragment.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.databinding.FragmentPdfOutlineBinding
import com.elsavik.utils.setNavigationResult
import com.shockwave.pdfium.PdfDocument

/**
 * The outline (bookmarks tree) of the PDF open in PdfFragment, one row per entry indented by its
 * depth. Picking an entry hands its page back to the reader as the navigation result [ARG_PAGE].
 */
class PDFOutlineFragment : Fragment() {

    var binding: FragmentPdfOutlineBinding? = null
    val args: PDFOutlineFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_outline, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args.productTitle?.let { binding?.textTitle?.text = it }
        binding?.imgButtonBack?.setOnClickListener { findNavController().navigateUp() }

        binding?.rvPdfOutline?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvPdfOutline?.adapter = OutlineAdapter(flatten(tableOfContents, 0)) { bookmark ->
            setNavigationResult(bookmark.pageIdx.toInt(), ARG_PAGE)
            findNavController().navigateUp()
        }
    }

    /** Each entry at its depth, followed by its children. */
    private fun flatten(bookmarks: List<PdfDocument.Bookmark>, depth: Int): List<Pair<Int, PdfDocument.Bookmark>> =
        bookmarks.flatMap { listOf(depth to it) + flatten(it.children, depth + 1) }

    private class OutlineAdapter(
        val entries: List<Pair<Int, PdfDocument.Bookmark>>,
        val onClick: (PdfDocument.Bookmark) -> Unit
    ) : RecyclerView.Adapter<OutlineAdapter.ViewHolder>() {

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_epub_content, parent, false)
        )

        override fun getItemCount() = entries.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val (depth, bookmark) = entries[position]
            holder.itemView.findViewById<TextView>(R.id.text_content).apply {
                text = bookmark.title
                val indent = (16 + 16 * depth) * resources.displayMetrics.density
                setPaddingRelative(indent.toInt(), paddingTop, paddingEnd, paddingBottom)
            }
            holder.itemView.setOnClickListener { onClick(bookmark) }
        }
    }

    companion object {
        /** Result key: the picked entry's page index in the document. */
        const val ARG_PAGE = "pdfPage"

        /** The outline of the document open in the reader, set when it has loaded. */
        var tableOfContents: List<PdfDocument.Bookmark> = emptyList()
    }
}
