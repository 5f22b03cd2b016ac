/*
 * Shows a RecyclerView list of audio bookmarks. Each row shows the bookmark time, the title of its
 * chapter looked up in chapters, the creation date and an optional note. setAudioBooks replaces
 * the private list through a DiffUtil pass and then a full refresh. A row tap passes the bookmark
 * at the holder's current position and its chapter to onBookmarkClickListener. The delete button
 * removes the row in place and then reports the bookmark to selectBookmarkCallback and
 * onBookmarkDeleteListener. chapters is read on every bind, so it should be set before the
 * bookmarks.
 */
package com.elsavik.ui.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.model.AudioBookmark
import com.elsavik.model.Chapter
import com.elsavik.ui.product.callback.SelectBookmarkCallback
import com.elsavik.utils.GoalCalculator

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class AudioBookmarkAdapter(
    var selectBookmarkCallback: SelectBookmarkCallback? = null
) : RecyclerView.Adapter<AudioBookmarkAdapter.ViewHolder>()
{
	inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		fun bind(bookmark: AudioBookmark?, onBookmarkClickListener: ((AudioBookmark?, Chapter?) -> Unit)?) {
			// bookmarkDetail is formatted as a count of seconds; null counts as 0, and the value
			// is narrowed to Int first.
			itemView.findViewById<TextView>(R.id.text_bookmark).text =
					GoalCalculator.convertSecondTo3PartHour((bookmark?.bookmarkDetail
							?: 0L).toInt())
			// The chapter is matched by id; a missing match or null chapters leaves the title
			// null.
			val chapter = chapters?.find { it.id == bookmark?.chapterId }
			itemView.findViewById<TextView>(R.id.txt_chapter).text = chapter?.title
			val date = DateTime(bookmark?.creationDate)
			val formatter = DateTimeFormat.longDate()
			itemView.findViewById<TextView?>(R.id.text_date)?.text = date.toString(formatter)

			itemView.setOnClickListener {
				// NO_POSITION means the holder is no longer tied to a list item, and indexing the
				// list with it would fail.
				if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
				// The bookmark is read at the current position, while the chapter is the one found
				// when the row was bound.
				onBookmarkClickListener?.invoke(audioBooks?.get(absoluteAdapterPosition), chapter)
			}

			itemView.findViewById<ImageButton>(R.id.img_button_delete_bookmark).setOnClickListener {
				// The position is read once, so the removal and the notification use the same
				// index.
				val position = absoluteAdapterPosition
				if (position == RecyclerView.NO_POSITION) return@setOnClickListener
				// The list entry is removed and notified before the callbacks run, and the
				// callbacks get the bookmark captured at bind time.
				audioBooks?.removeAt(position)
                notifyItemRemoved(position)
				bookmark?.let { selectBookmarkCallback?.removeBookmark(it) }
                onBookmarkDeleteListener?.invoke(bookmark)
			}

			// The note view is hidden when the note is null or empty.
			itemView.findViewById<TextView?>(R.id.text_note)?.visibility =
				if (!bookmark?.note.isNullOrEmpty()) View.VISIBLE else View.GONE

			itemView.findViewById<TextView?>(R.id.text_note)?.text = bookmark?.note
		}
	}

	private var audioBooks: ArrayList<AudioBookmark>? = arrayListOf()
	var onBookmarkClickListener: ((AudioBookmark?, Chapter?) -> Unit)? = null
    var onBookmarkDeleteListener: ((AudioBookmark?) -> Unit)? = null

	var chapters: List<Chapter>? = arrayListOf()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val context = parent.context
		val inflater = LayoutInflater.from(context)

		// Inflate the layout
		val itemView = inflater.inflate(R.layout.adapter_audio_bookmark, parent, false)

		// Return a new holder instance
		return ViewHolder(itemView)
	}

	override fun getItemCount(): Int = audioBooks?.size ?: 0

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.bind(audioBooks?.get(position), onBookmarkClickListener)
	}

	/**
	 * The diff must be computed before clear(), because AudioBookmarkDiffUtil holds this same list
	 * as its old list. For example, old [A,B] and new [B,C] yields a removal of A and an insertion
	 * of C. A null argument leaves the list unchanged, but notifyDataSetChanged still rebinds
	 * every row.
	 */
	fun setAudioBooks(newAudioBooks: List<AudioBookmark>?) {
		if (newAudioBooks != null) {
			if (audioBooks == null) {
				audioBooks = arrayListOf()
			}
			val audioBookmarkUtil =
				AudioBookmarkDiffUtil(newAudioBooks, audioBooks!!)

			val diffResults =
				DiffUtil.calculateDiff(audioBookmarkUtil)

			audioBooks?.clear()
			audioBooks?.addAll(newAudioBooks)
			diffResults.dispatchUpdatesTo(this)

		}
		notifyDataSetChanged()
	}
}
