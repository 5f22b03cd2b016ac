package com.elsavik.ui.search.adapter

import androidx.recyclerview.widget.DiffUtil

import com.elsavik.model.Review

/**
 * Reviews are the same item when their ids match; a review is redrawn when its text, its votes or
 * the reader's own vote changed.
 */
class AllReviewsDiffCallback : DiffUtil.ItemCallback<Review>() {

    override fun areItemsTheSame(oldItem: Review, newItem: Review): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Review, newItem: Review): Boolean {
        return oldItem.id == newItem.id &&
                oldItem.reviewText == newItem.reviewText &&
                oldItem.helpfulYesTotal == newItem.helpfulYesTotal &&
                oldItem.helpfulNoTotal == newItem.helpfulNoTotal &&
                oldItem.isHelpful == newItem.isHelpful
    }
}
