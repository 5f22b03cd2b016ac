/*
 * Shows a list of setting entries, using a switch row for some entries and a plain clickable row
 * for the rest. getItemViewType picks the layout from the entry id, onCreateViewHolder inflates
 * it, and ViewHolder.bind fills in the icon, title and either the switch state or a click handler.
 * User actions go to the owner through two optional lambdas. setSubItems must be called to load or
 * replace the entries.
 */
package com.elsavik.ui.setting.adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.model.MainSettingModel

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk25.coroutines.onCheckedChange

class SettingSubItemAdapter : RecyclerView.Adapter<SettingSubItemAdapter.ViewHolder>() {

    /**
     * Receives the entry id and the new switch state when a switch row is toggled; toggles are
     * dropped while this is null.
     */
    var onCheckChange: ((Int, Boolean) -> Unit)? = null

    /**
     * Receives the clicked entry's id and its row view; the view's transitionName is set to that
     * id just before the call.
     */
    var onClickListener: ((Int, View) -> Unit)? = null

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_TOGGLE = 1
    }

    /**
     * While this is null, getItemCount returns 0 and onBindViewHolder binds nothing.
     */
    var subItemSettings: ArrayList<MainSettingModel>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            if (viewType == TYPE_ITEM) ViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.adapter_main_setting_sub_list,
                            parent,
                            false
                    )
            )
            else ViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.adapter_main_setting_sub_list_toggle,
                            parent,
                            false
                    )
            )

    override fun getItemCount(): Int {
        return subItemSettings?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        subItemSettings?.get(position)?.let { model ->
            holder.bind(model)

        }
    }

    /**
     * If the list exists, its contents are replaced in place, so the list passed in is not kept.
     * Only when the field is null does it take the passed list itself. notifyDataSetChanged then
     * rebinds every row.
     */
    fun setSubItems(subItems: ArrayList<MainSettingModel>) {
        subItemSettings?.let { item ->
            subItemSettings?.clear()
            subItemSettings?.addAll(subItems)
        }
        if (subItemSettings == null) {
            subItemSettings = subItems
        }
        notifyDataSetChanged()
    }

    /**
     * This id check must match the one in bind, because a toggle layout is expected to hold the
     * switch view and a plain layout the text view.
     */
    override fun getItemViewType(position: Int): Int {
        // Settings with ids 34 and 35 are shown with a switch
        val isToggle =
                (subItemSettings?.get(position)?.id == 34
                        || subItemSettings?.get(position)?.id == 35)
        return if (isToggle) TYPE_TOGGLE else TYPE_ITEM
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(mainSettingModel: MainSettingModel) {
            // Only the last row hides its bottom divider; with 5 items, position 4 hides it and
            // positions 0 to 3 show it.
            val dividerBottom = itemView.findViewById<View>(R.id.view8)
            if (
                absoluteAdapterPosition == itemCount - 1
            ) {
                dividerBottom.visibility = View.GONE
            } else {
                dividerBottom.visibility = View.VISIBLE
            }
            itemView.findViewById<AppCompatImageView>(R.id.img_setting_icon)
                    .imageResource = mainSettingModel.src
            if (mainSettingModel.id == 34
                    || mainSettingModel.id == 35
            ) {
                itemView.findViewById<SwitchCompat>(R.id.switch_setting_title).text =
                        mainSettingModel.title
                itemView.findViewById<SwitchCompat>(R.id.switch_setting_title).isChecked =
                        mainSettingModel.isChecked
                // The listener is set again on each bind, so a reused row reports the id of the
                // entry it currently shows.
                itemView.findViewById<SwitchCompat>(R.id.switch_setting_title)
                        .onCheckedChange { _, isChecked ->
                            onCheckChange?.invoke(mainSettingModel.id, isChecked)
                        }
            } else {
                itemView.findViewById<TextView>(R.id.text_setting_title).text =
                        mainSettingModel.title
                itemView.setOnClickListener {
                    // Clicks on a row that has no adapter position, such as one being removed, are
                    // ignored instead of reading index -1.
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemView.transitionName = mainSettingModel.id.toString()
                    // The id is read again at the current position rather than taken from the
                    // bound model, and 0 is sent if the list is null.
                    onClickListener?.invoke(
                            subItemSettings?.get(absoluteAdapterPosition)?.id ?: 0,
                            itemView
                    )
                }
            }

        }
    }
}
