package com.elsavik.ui.library.adapter

import androidx.recyclerview.widget.DiffUtil
import com.elsavik.model.Library

/**
 * Rows are the same item when their ids match, and unchanged when the fields shown in the list
 * (name, author, picture, progress, duration) match too.
 */
class LibraryDiffUtilCallback : DiffUtil.ItemCallback<Library>() {
    override fun areItemsTheSame(oldItem: Library, newItem: Library): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Library, newItem: Library): Boolean =
        oldItem.id == newItem.id &&
            oldItem.name == newItem.name &&
            oldItem.author == newItem.author &&
            oldItem.pictureUrl == newItem.pictureUrl &&
            oldItem.percent == newItem.percent &&
            oldItem.durationInMilliseconds == newItem.durationInMilliseconds
}
