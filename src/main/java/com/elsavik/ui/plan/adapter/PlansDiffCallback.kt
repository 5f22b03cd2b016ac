/*
 * Compares two plan lists for DiffUtil, matching items by id. The constructor takes the new list
 * first and the old list second. Contents count as the same whenever the ids match.
 */
package com.elsavik.ui.plan.adapter

import androidx.recyclerview.widget.DiffUtil
import com.elsavik.model.Plan

class PlansDiffCallback(
	private var newList: List<Plan>,
	private var oldList: List<Plan>
) : DiffUtil.Callback() {
	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		return newList[newItemPosition].id == oldList[oldItemPosition].id
	}

	override fun getOldListSize() = oldList.size

	override fun getNewListSize() = newList.size

	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		return newList[newItemPosition].id == oldList[oldItemPosition].id
	}
}
