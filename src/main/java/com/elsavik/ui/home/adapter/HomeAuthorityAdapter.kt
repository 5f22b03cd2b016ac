/*
 * Shows Authority entries as round pictures with names and reports a tap on a row to an optional
 * callback. setAuthorities replaces the data and redraws every row, and onBindViewHolder reads the
 * list by position each time a row is shown.
 */
package com.elsavik.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.elsavik.R
import com.elsavik.model.Authority

class HomeAuthorityAdapter(var onClickListener: ((Authority) -> Unit)? = null) : RecyclerView.Adapter<HomeAuthorityAdapter.ViewHolder>() {

    /**
     * Owned by the adapter: callers' lists are copied in, so changing them afterwards does not
     * change what is shown.
     */
    private var authorities = mutableListOf<Authority>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_home_authority, parent, false))
    }

    override fun getItemCount() = authorities.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Loads pictureUrl as a bitmap, center-crops and then circle-crops it, fades it in over
        // 300 ms, and keeps both the source and the transformed image in Glide's disk cache.
        Glide.with(holder.itemView.context)
                .asBitmap()
                .load(authorities[position].pictureUrl)
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .apply(RequestOptions().transform(CenterCrop(), CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.itemView.findViewById<ImageView>(R.id.img_authority))

        holder.itemView.findViewById<TextView>(R.id.textView).text = authorities[position].name

        holder.itemView.setOnClickListener {
            authorities[position].let { it2 -> onClickListener?.invoke(it2) }
        }
    }

    /**
     * Replaces the shown entries with a copy of the given list, so an empty list clears every row.
     */
    fun setAuthorities(authorities: List<Authority>) {
        if (this.authorities == null) this.authorities = mutableListOf()
        else {
            this.authorities.clear()
            this.authorities.addAll(authorities)
        }
        notifyDataSetChanged()
    }
}
