/*
 * Lists the sort options of a product search and reruns the search when one is picked or all are
 * cleared. The sort options from SubSortFragmentArgs seed the working list and the adapter, and
 * the other filters and the query go back into each ProductViewModel.searchProduct call.
 * searchFilterLiveData replaces the working list and the rows, while searchState drives the
 * progress dialog and an error layout whose retry repeats the last selection. The back button
 * returns the working list to the previous screen under the key "sorts".
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.elsavik.R
import com.elsavik.model.SearchFilterX
import com.elsavik.model.Sort
import com.elsavik.model.response.Response
import com.elsavik.ui.product.adapter.SubSortAdapter
import com.elsavik.utils.CustomProgressDialog
import com.elsavik.utils.hideErrorLayout
import com.elsavik.utils.setNavigationResult
import com.elsavik.utils.showErrorLayout
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SubSortFragment : DaggerFragment(){
    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    lateinit var productViewModel: ProductViewModel
    /**
     * Read lazily from the fragment arguments via SubSortFragmentArgs.fromBundle, which throws if
     * sortFilter is missing.
     */
    private val args: SubSortFragmentArgs by navArgs()

    @Inject
    lateinit var subFilterAdapter: SubSortAdapter
    var progressDialog = CustomProgressDialog()
    /**
     * Working list: seeded from the arguments, replaced by each filter response, changed by
     * selectFilterValue and returned by the back button.
     */
    private var sorts: MutableList<Sort>? = null
    /**
     * Kept so the retry on a server error repeats the last selection; null before any click.
     */
    private var lastSelectedValue: Sort? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productViewModel = ViewModelProviders.of(this, viewModelProvidersFactory)[ProductViewModel::class.java]
    }


    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sub_filter, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(R.id.img_button_back)?.setOnClickListener {
            setNavigationResult(sorts, "sorts")
            findNavController().navigateUp()
        }
        sorts = args.sortFilter.toMutableList()
        observe()
        view.findViewById<RecyclerView>(R.id.rv_filter_items).adapter = subFilterAdapter
        view.findViewById<TextView>(R.id.text_title).text = resources.getString(R.string.sort_by)
        // toMutableList copies the array shallowly, so this list and sorts hold the same Sort
        // objects.
        subFilterAdapter.setFilter(args.sortFilter.toMutableList())
        view.findViewById<EditText>(R.id.edit_search_filter).visibility = View.GONE
        // Clears the flag on each Sort from the arguments and reruns the search with an empty
        // filter list and no sort list.
        view.findViewById<TextView>(R.id.text_remove_filters)?.setOnClickListener {
            args.sortFilter.forEach {
                it.sorted = false
            }
            subFilterAdapter.notifyDataSetChanged()
            productViewModel.searchProduct(
                    args.query ?: "",
                    ArrayList(),
                    null,
                    0,
                    50,null,productViewModel.searchState,true
            )
        }
        subFilterAdapter.onClickListener = {
            selectFilterValue(it)
        }

        // Two navigateUp calls leave this screen and the one beneath it without publishing a
        // result.
        view.findViewById<MaterialButton>(R.id.button_filter)?.setOnClickListener {
            findNavController().navigateUp()
            findNavController().navigateUp()
        }
    }

    /**
     * Keeps the clicked option sorted only if its own flag is true and clears every other one,
     * then reruns the search with the query and filters from the arguments. Example: ids 1, 2, 3
     * and a click on 2 flagged true leave only 2 sorted; a click on 2 flagged false, or a null
     * value from a retry, clears all three.
     */
    private fun selectFilterValue(it: Sort?){
        lastSelectedValue = it
        val filters: ArrayList<SearchFilterX> = ArrayList()
        args.allFilters?.let { it1 -> filters.addAll(it1) }

        sorts?.forEach { sort ->
            sort.sorted = sort.id == it?.id && it?.sorted == true
        }
        // The view model gets a fresh copy of the list; the local name shadows the field.
        val sorts = ArrayList<Sort>().apply { this@SubSortFragment.sorts?.let { s -> addAll(s) } }
        productViewModel.searchProduct(
            args.query ?: "",
            filters,
            null,
            0,
            50,null,productViewModel.searchState,true, sorts
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Skipped when the fragment is not attached, since requireContext in the state observer would
     * throw.
     */
    private fun observe(){
        if(isAdded){
            productViewModel.searchFilterLiveData.observe(viewLifecycleOwner, { body ->
                sorts = body?.sorts?.toMutableList()
                body.sorts?.let { subFilterAdapter.setFilter(it) }
            })
            productViewModel.searchState.observe(viewLifecycleOwner) { t ->
                if(isAdded) {
                    if (t.status == Response.Status.LOADING) {
                        hideErrorLayout()
                        progressDialog.show(requireContext())
                    } else if (t.status == Response.Status.ERROR_SERVER) {
                        // Retry hides the layout and repeats selectFilterValue with
                        // lastSelectedValue.
                        showErrorLayout(
                            t.message
                                ?: "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u0642\u0637\u0639\u0647 \u0627\u0645\u0627 \u0641\u0639\u0644\u0627 \u0645\u06cc\u062a\u0648\u0646\u06cc \u0627\u0632 \u0648\u06cc\u0698\u06af\u06cc \u0647\u0627\u06cc \u0622\u0641\u0644\u0627\u06cc\u0646 \u0644\u06cc\u0628\u0631\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc"
                        ) {
                            hideErrorLayout()
                            selectFilterValue(lastSelectedValue)
                        }
                        progressDialog.cancel()
                    } else {
                        hideErrorLayout()
                        progressDialog.cancel()
                    }
                }
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Re-attaches the observers removed in onStop when the screen comes back with the same view.
        if (view != null && !productViewModel.searchState.hasObservers()) observe()
    }

    override fun onStop() {
        // Observers are detached here and attached again in onStart.
        productViewModel.searchFilterLiveData.removeObservers(viewLifecycleOwner)
        productViewModel.searchState.removeObservers(viewLifecycleOwner)
        super.onStop()
    }

    /**
     * The fragment holds the injected adapter and can outlive its view, so the click listener and
     * the RecyclerView link are cleared first.
     */
    override fun onDestroyView() {
        subFilterAdapter.onClickListener = null
        view?.findViewById<RecyclerView>(R.id.rv_filter_items)!!.adapter = null
        super.onDestroyView()
    }

}
