/*
 * Tells DiffUtil how two goal lists differ: rows match by id and count as unchanged when the Goal
 * objects are equal.
 */
package com.elsavik.ui.account.adapter

import androidx.recyclerview.widget.DiffUtil

import com.elsavik.model.Goal

import java.util.ArrayList

/**
 * Takes the new list first and the old list second.
 */
class GoalDiffCallback(private var newList: ArrayList<Goal>, private var oldList: ArrayList<Goal>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = newList[newItemPosition].id == oldList[oldItemPosition].id
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = newList[newItemPosition] == oldList[oldItemPosition]
}
