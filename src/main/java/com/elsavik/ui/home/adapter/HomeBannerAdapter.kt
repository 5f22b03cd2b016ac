/*
 * Turns each Banner's HTML body into a rounded image in a RecyclerView row and passes taps back
 * through an optional callback. setBanners copies the data in. onBindViewHolder then hands each
 * non-null banner and the callback to ViewHolder.bind, which resets the recycled view before
 * loading the image.
 */
package com.elsavik.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import com.elsavik.R
import com.elsavik.model.Banner
import org.jsoup.Jsoup

class HomeBannerAdapter(var onBannerClickListener: ((Banner) -> Unit)? = null) : RecyclerView.Adapter<HomeBannerAdapter.ViewHolder>() {

    /**
     * Stays null until setBanners first gets a non-null list, so getItemCount reports 0 until
     * then.
     */
    private var banners: MutableList<Banner>? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(banner: Banner, onBannerClickListener: ((Banner) -> Unit)?) {
            itemView.setOnClickListener { onBannerClickListener?.invoke(banner) }

            // Rows are recycled, so the earlier Glide request and picture are cleared first;
            // otherwise a banner without an image would show another banner's picture.
            Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.img_banner))
            itemView.findViewById<ImageView>(R.id.img_banner).setImageDrawable(null)
            val html = banner.body
            if (html != null) {
                try {
                    val doc = Jsoup.parse(html)
                    val elements = doc.getElementsByTag("img")
                    // Each img tag starts a load into the same ImageView, and Glide replaces the
                    // previous request on that view, so with several tags the last one is shown.
                    elements.forEach {
                        // The src value is appended to the host, so a relative path such as
                        // /img/a.png becomes a full URL; the elsavik.backend.url setting (as the
                        // app's Retrofit, di/AppModule) names another host.
                        val url = System.getProperty("elsavik.backend.url", "https://bookshop.example").trimEnd('/') + it.attr("src")
                        itemView.findViewById<ImageView>(R.id.img_banner).tag = url
                        Glide.with(itemView.context)
                                .load(url)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(RoundedCorners(32))
                                .override(Target.SIZE_ORIGINAL)
                                .into(itemView.findViewById<ImageView>(R.id.img_banner))
                    }
                } catch (e: Exception) {
                    // Banners with unparsable HTML are left without an image
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_banner, parent, false))
    }

    override fun getItemCount() = banners?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        banners?.let {
            val banner: Banner? = it[position]
            if (banner != null) {
                holder.bind(banner, onBannerClickListener)
            }
        }
    }

    /**
     * A null argument is ignored and the current banners stay; an empty list clears the rows.
     */
    fun setBanners(banners: List<Banner>?) {
        if (banners != null) {
            if (this.banners == null) this.banners = ArrayList()
            this.banners?.clear()
            this.banners?.addAll(banners)
            notifyDataSetChanged()
        }
    }
}
