/*
 * Shows a horizontal list of categories and gives the adapter a callback for selection changes.
 * Categories build up in a list held by the fragment, which addCategories extends. That list goes
 * to the adapter both when the view is created and on each later addition, so categories added
 * before the view exists still appear.
 */
package com.elsavik.ui.category.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavik.R
import com.elsavik.databinding.FragmentAddCategoryBinding
import com.elsavik.model.Category
import com.elsavik.ui.category.adapter.AddCategoryAdapter
import com.elsavik.ui.category.callback.CategorySelectCallback

/**
 * The callback is a constructor argument, so a fragment recreated by the system through the
 * no-argument constructor has it null; its parent, the category list, is then the callback.
 */
class AddCategoryFragment(
    var categorySelectCallback: CategorySelectCallback? = null
) : Fragment() {

    var binding: FragmentAddCategoryBinding? = null
    var adapter: AddCategoryAdapter? = null
    var categories: ArrayList<Category>? = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_category,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An explicit callback wins. Otherwise the parent fragment is used if it implements the
        // interface; if not, the adapter gets null.
        adapter = AddCategoryAdapter(categorySelectCallback ?: parentFragment as? CategorySelectCallback)
        adapter?.setCategory(categories)
        binding?.let {
            it.rvAddCategory.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            it.rvAddCategory.adapter = adapter
        }
    }

    /**
     * Appends rather than replaces, so duplicates stay: adding [A] and then [A, B] leaves [A, A,
     * B]. A null argument throws. Before the view exists, the adapter is null and only the list
     * grows.
     */
    fun addCategories(categories: List<Category>?) {
        this.categories!!.addAll(categories!!)
        adapter?.setCategory(this.categories)
    }
}
