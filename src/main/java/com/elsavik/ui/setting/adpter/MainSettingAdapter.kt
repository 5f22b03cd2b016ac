/*
 * Shows settings as a flat list that mixes String section headers with MainSettingModel entries.
 * The runtime class of each element picks the header or item layout. Each item row holds its own
 * nested SettingSubItemAdapter, which receives this adapter's click and check callbacks.
 */
package com.elsavik.ui.setting.adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.model.MainSettingModel

import kotlinx.android.synthetic.main.adaapter_main_setting_header.view.*
import kotlinx.android.synthetic.main.adaapter_main_setting_item.view.*

class MainSettingAdapter :
    RecyclerView.Adapter<MainSettingAdapter.ViewHolder>() {
    // The view type is derived from the element's class in getItemViewType, not stored with the
    // data.
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

    var onClickListener: ((position: Int, view: View) -> Unit)? = null
    var onCheckChange: ((position: Int, isChecked: Boolean) -> Unit)? = null

    // Holds Strings for headers and MainSettingModel for items. Any other element type is treated
    // as an item, and the cast in onBindViewHolder would then throw.
    private var mainSettingModels: ArrayList<Any>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == TYPE_ITEM) R.layout.adaapter_main_setting_item
        else R.layout.adaapter_main_setting_header
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                layout,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return mainSettingModels?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // let skips binding only when the list itself is null.
        mainSettingModels?.get(position)?.let {
            when (getItemViewType(position)) {
                TYPE_HEADER -> {
                    holder.bindHeader((it as String))
                }
                else -> {
                    holder.bindItem((it as MainSettingModel))

                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (mainSettingModels?.get(position) is String) TYPE_HEADER else TYPE_ITEM

    }

    fun setSettingList(mainSettingModels: ArrayList<Any>) {
        // Refills the existing list when there is one, otherwise takes the given list
        if (this.mainSettingModels?.clear() != null && this.mainSettingModels?.addAll(
                mainSettingModels
            ) != null
        ) {

        } else {
            this.mainSettingModels = mainSettingModels
        }
        notifyDataSetChanged()
    }


    // inner, so that it can read the adapter's current onClickListener and onCheckChange.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(mainSettingModel: MainSettingModel) {
            // Each bind builds a new sub-adapter and copies the callbacks as they are at that
            // moment. Callbacks assigned later reach a row only after it is rebound.
            val adapter = SettingSubItemAdapter()
            adapter.onClickListener = onClickListener
            adapter.onCheckChange = onCheckChange
            itemView.rv_setting_item.adapter = adapter
            // A null listOfSettings leaves the new sub-adapter without any items.
            mainSettingModel.listOfSettings?.let { adapter.setSubItems(it) }
        }

        fun bindHeader(title: String) {
            itemView.text_setting_title.text = title
        }

    }
}
