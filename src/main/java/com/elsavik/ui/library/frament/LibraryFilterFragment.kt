/*
 * Shows filter options in a RecyclerView and opens the wish list screen when its item is tapped.
 */
package com.elsavik.ui.library.frament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.ui.library.adapter.LibraryFilterAdapter
import com.elsavik.utils.initial

class LibraryFilterFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(container?.context)
            .inflate(R.layout.fragment_library_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()
        val libraryFilterAdapter = LibraryFilterAdapter()

        // requireView is safe to use here because onViewCreated only runs once the view from
        // onCreateView exists.
        requireView().findViewById<RecyclerView>(R.id.rv_library_filter).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = libraryFilterAdapter
        }
        libraryFilterAdapter.onClickListener = {
            // Only the item with id "2" (the wish list) gets any handling on click. Other items do
            // nothing.
            if (it?.id == "2") {
                // The action belongs to this destination. A second quick tap after navigating
                // would otherwise call navigate from the wish list screen, which has no such
                // action, and Navigation would throw.
                if (findNavController().currentDestination?.id == R.id.libraryFilterFragment)
                    findNavController().navigate(
                        LibraryFilterFragmentDirections.actionLibraryFilterFragmentToWishListFragment()
                    )
            }

        }

    }
}
