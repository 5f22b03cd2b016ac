/*
 * Wraps a list of Sort options as one mutable holder.
 */
package com.elsavik.model

class SortListModel(var sorts: List<Sort>){
}
