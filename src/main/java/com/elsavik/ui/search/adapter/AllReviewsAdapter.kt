/*
 * Shows a paged list of reviews with one extra row after them that holds either a loading spinner
 * or an error message with a retry button, depending on the response state set from outside.
 * PagedListAdapter supplies and diffs the reviews; getItemCount adds the extra row while hasFooter
 * is true, and getItemViewType picks the error or loading layout for it. setState must be called
 * as loading progresses so the extra row is inserted, removed or rebound. Review rows let the user
 * mark a review helpful or not, reported through onHelpFullClickListener, and the error row
 * reports retries through onTryAgainClickListener.
 */
package com.elsavik.ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.model.Review
import com.elsavik.model.setHelpFullStatus
import com.elsavik.utils.ResponseState
import org.jetbrains.anko.sdk25.coroutines.onCheckedChange

class AllReviewsAdapter :
    PagedListAdapter<Review, AllReviewsAdapter.ViewHolder>(AllReviewsDiffCallback()) {
    /**
     * Starts as LOADING, so an adapter with no reviews yet shows a single spinner row before the
     * first setState.
     */
    private var responseState: ResponseState = ResponseState.LOADING
    var onTryAgainClickListener: (() -> Unit)? = null
    /**
     * Gets the review and true for helpful or false for not helpful; it is called only when the
     * choice differs from the verdict already stored on the review.
     */
    var onHelpFullClickListener: ((Review?, value: Boolean) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View

        // The view type comes from getItemViewType; any value other than LINEAR_VIEW and
        // ERROR_VIEW, in practice FOOTER_VIEW, gets the loading layout.
        return when (viewType) {
            LINEAR_VIEW -> {
                view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_all_review, parent, false)
                LinearViewHolder(view)
            }
            ERROR_VIEW -> {
                view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_error, parent, false)
                ErrorViewHolder(view)
            }
            else -> {
                view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_loading, parent, false)
                FooterViewHolder(view)
            }
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The casts hold because onCreateViewHolder builds the holder class that matches the same
        // view type for each position.
        if (getItemViewType(position) == LINEAR_VIEW)
            (holder as LinearViewHolder).bind(
                getItem(position),
                position,
                onHelpFullClickListener
            )
        else if (getItemViewType(position) == FOOTER_VIEW)
            (holder as FooterViewHolder).bind(responseState)
        else
            (holder as ErrorViewHolder).bind(responseState, onTryAgainClickListener)

    }

    override fun getItemCount(): Int {
        // With 20 loaded reviews while LOADING this returns 21; once the state leaves the four
        // footer states it returns 20.
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Positions below the paged count are reviews; the only position past them is the extra
        // row, which exists only while hasFooter is true.
        return if (position < super.getItemCount())
            LINEAR_VIEW
        else
            if (responseState == ResponseState.SERVER_ERROR || responseState == ResponseState.INTERNET_ERROR || responseState == ResponseState.ERROR)
                ERROR_VIEW
            else FOOTER_VIEW
    }

    fun setState(state: ResponseState) {
        val hadFooter = hasFooter()
        this.responseState = state
        // The extra row sits right after the last review, so with 20 reviews it is index 20: it is
        // inserted, removed or rebound as it comes, goes or stays.
        when {
            hadFooter && !hasFooter() -> notifyItemRemoved(super.getItemCount())
            !hadFooter && hasFooter() -> notifyItemInserted(super.getItemCount())
            else -> notifyItemChanged(super.getItemCount())
        }
    }

    /**
     * Only these four states add the extra row; any other state shows the reviews alone.
     */
    private fun hasFooter(): Boolean {
        return responseState == ResponseState.LOADING
                || responseState == ResponseState.ERROR
                || responseState == ResponseState.SERVER_ERROR
                || responseState == ResponseState.INTERNET_ERROR
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    internal class FooterViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * Error states are routed to ErrorViewHolder, so here the spinner is shown for LOADING and
         * hidden for anything else.
         */
        fun bind(responseState: ResponseState) {
            if (responseState == ResponseState.LOADING) {
                itemView.findViewById<ProgressBar>(R.id.pgb_loading).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ProgressBar>(R.id.pgb_loading).visibility = View.GONE
            }
        }
    }

    internal class ErrorViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bind(
            responseState: ResponseState,
            onTryAgainClickListener: (() -> Unit)?
        ) {
            // SERVER_ERROR and ERROR share one message, and INTERNET_ERROR gets the other one.
            if (responseState == ResponseState.SERVER_ERROR || responseState == ResponseState.ERROR) {
                itemView.findViewById<TextView>(R.id.text_error)?.text =
                    "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی"
            } else {
                itemView.findViewById<TextView>(R.id.text_error)?.text =
                    "از اتصال دستگاه خود به اینترنت مطمئن شوید"
            }

            // The click listener is set again on each bind, so a recycled row always calls the
            // callback passed in this time.
            itemView.findViewById<MaterialButton>(R.id.button_action).setOnClickListener {
                onTryAgainClickListener?.invoke()
            }
        }
    }

    internal class LinearViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bind(
            review: Review?,
            position: Int,
            onHelpFullClickListener: ((Review?, Boolean) -> Unit)?
        ) {
            itemView.findViewById<TextView>(R.id.text_writer).text = review?.customerName
            itemView.findViewById<TextView>(R.id.text_comment).text = review?.reviewText
            // A rating of 4 shows as "4.0", and a missing rating or review shows "0.0".
            itemView.findViewById<TextView>(R.id.text_rate).text =
                String.format("%.1f", review?.rating?.toFloat() ?: 0f)
            itemView.findViewById<TextView>(R.id.text_date).text = getDate(review?.writtenOnStr)
            itemView.findViewById<TextView>(R.id.text_time).text = getTime(review?.writtenOnStr)
            itemView.findViewById<RadioButton>(R.id.text_usefull).text =
                itemView.context.getString(R.string.was_useful, review?.helpfulYesTotal ?: 0)
            itemView.findViewById<RadioButton>(R.id.text_un_usefull).text =
                itemView.context.getString(R.string.was_not_useful, review?.helpfulNoTotal ?: 0)

            // Ignores the check change caused by restoring the saved state below
            var isAllowToUseOnCheckListener = false

            // getIsHelpFullId gives 0 when the review has no stored verdict. The listener of the
            // review this row showed before is taken off first, so the restore does not vote for it.
            itemView.findViewById<RadioGroup>(R.id.rg_help_full)?.setOnCheckedChangeListener(null)
            itemView.findViewById<RadioGroup>(R.id.rg_help_full)?.check(getIsHelpFullId(review))

            // The lambda captures this bind's review, so a tap on a recycled row acts on the
            // review it shows now.
            itemView.findViewById<RadioGroup>(R.id.rg_help_full)?.onCheckedChange { group, checkedId ->
                if (isAllowToUseOnCheckListener) {
                    when (checkedId) {
                        R.id.text_usefull -> {
                            // Example: a review with no verdict; tapping "useful" calls the
                            // listener with true, and switching to "not useful" later calls it
                            // with false.
                            if (onHelpFullClickListener != null && review?.isHelpful != true)
                                onHelpFullClickListener(review, true)
                            review?.setHelpFullStatus(true)
                        }
                        R.id.text_un_usefull -> {
                            if (onHelpFullClickListener != null && review?.isHelpful != false)
                                onHelpFullClickListener(review, false)
                            review?.setHelpFullStatus(false)
                        }
                    }

                    // The totals are read again after setHelpFullStatus, so the labels show
                    // whatever counts that call left on the review.
                    itemView.findViewById<RadioButton>(R.id.text_usefull).text =
                        itemView.context.getString(R.string.was_useful, review?.helpfulYesTotal ?: 0)
                    itemView.findViewById<RadioButton>(R.id.text_un_usefull).text =
                        itemView.context.getString(R.string.was_not_useful, review?.helpfulNoTotal ?: 0)
                }
            }

            // Set only after the saved choice is restored and the listener attached, so only later
            // user taps pass the check.
            isAllowToUseOnCheckListener = true
        }

        /**
         * A null isHelpful maps to 0, which matches neither radio button id.
         */
        private fun getIsHelpFullId(review: Review?) = when {
            review?.isHelpful == true -> R.id.text_usefull
            review?.isHelpful == false -> R.id.text_un_usefull
            else -> 0
        }

        private fun getDate(writtenOnStr: String?): CharSequence {
            // Splitting "A B C" on spaces gives the date "A", and getTime gives "B C"; a null
            // string gives empty text for both.
            val list = writtenOnStr?.split(" ") ?: mutableListOf()
            return if (list.size > 0)
                list.get(0).toString()
            else ""
        }

        private fun getTime(writtenOnStr: String?): CharSequence {
            val list = writtenOnStr?.split(" ") ?: mutableListOf()
            // Fewer than three tokens yields empty text, even when a second token exists.
            return if (list.size > 2)
                "${list.get(1)} ${list.get(2)}"
            else ""
        }

    }

    companion object {
        const val LINEAR_VIEW = 1
        const val FOOTER_VIEW = 2
        const val ERROR_VIEW = 3
    }
}
