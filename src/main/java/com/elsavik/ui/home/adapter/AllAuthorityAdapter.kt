/*
 * Lists authorities as a circular picture with a name and passes a tapped one to onClickListener.
 * setAuthorities copies the given items into the adapter's own list and redraws every row.
 * getItemCount and onBindViewHolder read that list by position.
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

class AllAuthorityAdapter : RecyclerView.Adapter<AllAuthorityAdapter.ViewHolder>() {
    /**
     * The adapter owns this list: setAuthorities clears and refills it, so later edits to the
     * caller's list do not show here.
     */
    private var authorities: MutableList<Authority>? = mutableListOf()
    var onClickListener: ((Authority) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_all_authority, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return authorities?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Loads the picture as a bitmap and fills the square with CenterCrop before CircleCrop
        // cuts the circle. It fades in over 300 ms, and both the source and the transformed images
        // are kept on disk.
        Glide.with(holder.itemView.context).asBitmap().load(authorities?.get(position)?.pictureUrl)
            .transition(BitmapTransitionOptions.withCrossFade(300))
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    CircleCrop()
                )
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.itemView.findViewById<ImageView>(R.id.img_authority))
        holder.itemView.findViewById<TextView>(R.id.textView).text =
            authorities?.get(position)?.name
        // The position is the one bound here. The item is looked up again when tapped, and nothing
        // is sent if it is null.
        holder.itemView.setOnClickListener {
            authorities?.get(position)?.let { authority ->
                onClickListener?.invoke(authority)
            }
        }
    }

    fun setAuthorities(authorities: List<Authority>) {
        if (this.authorities == null)
            this.authorities = mutableListOf()
        else {
            this.authorities!!.clear()
            this.authorities!!.addAll(authorities)
        }
        // No diff is computed, so every row is rebound.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
