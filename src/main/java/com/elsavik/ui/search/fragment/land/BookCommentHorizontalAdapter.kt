/*
 * Shows Review items in a RecyclerView, one adapter_book_comment_horizontal row each, with writer,
 * text, rating, and a date and time split out of writtenOnStr. setBookComments diffs the incoming
 * list against the held one before replacing it.
 */
package com.elsavik.ui.search.fragment.land

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.Review
import com.elsavik.ui.product.adapter.ReviewResultDiffCallback

class BookCommentHorizontalAdapter: RecyclerView.Adapter<BookCommentHorizontalAdapter.ViewHolder>() {

    /**
     * Starts empty and is only ever reassigned a new ArrayList; a null argument to setBookComments
     * leaves it untouched.
     */
    private var bookComments: MutableList<Review>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_book_comment_horizontal, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return bookComments?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(bookComments?.get(position))
    }

    fun setBookComments(bookComments: List<Review>?) {
        if (bookComments != null) {
            if (this.bookComments == null) {
                this.bookComments = ArrayList()
            }

            // The diff is computed while the held list still has its old contents, since the clear
            // and addAll below mutate that same list object.
            val diffResult = DiffUtil.calculateDiff(
                ReviewResultDiffCallback(
                bookComments,
                this.bookComments!!
            )
            )
            this.bookComments?.clear()
            this.bookComments?.addAll(bookComments)

            diffResult.dispatchUpdatesTo(this)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(bookComment: Review?) {
            itemView.findViewById<TextView>(R.id.text_writer).text = bookComment?.customerName
            itemView.findViewById<TextView>(R.id.text_comment).text = bookComment?.reviewText
            itemView.findViewById<TextView>(R.id.text_date).text = getDate(bookComment?.writtenOnStr)
            itemView.findViewById<TextView>(R.id.text_time).text = getTime(bookComment?.writtenOnStr)
            // A missing review or rating shows as "0.0".
            itemView.findViewById<TextView>(R.id.text_rate).text = (bookComment?.rating?.toFloat() ?: 0f).toString()
        }

        /**
         * Takes the first space-separated part, so "A B C" gives "A"; a null string gives an empty
         * date.
         */
        private fun getDate(writtenOnStr: String?) : CharSequence {
            val split = writtenOnStr?.split(" ")
            return if ((split?.size ?: 0) > 0) {
                split?.get(0).toString()
            } else {
                ""
            }
        }

        /**
         * Needs at least three parts and joins the second and third, so "A B C" gives "B C" while
         * a two-part string gives an empty time.
         */
        private fun getTime(writtenOnStr: String?): CharSequence {
            val split = writtenOnStr?.split(" ")
            return if ((split?.size ?: 0) > 2) {
                "${split?.get(1)} ${split?.get(2)}"
            } else {
                ""
            }
        }


    }
}
