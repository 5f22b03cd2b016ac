/*
 * A search screen with a text field, a list of autocomplete suggestions and a list of recent
 * searches. Each edit asks ProductViewModel for suggestions, and the results come back through the
 * observer LiveData into AutoCompleteAdapter. SearchHistoryViewModel supplies the history list,
 * which is attached only once the shared-element enter transition ends. The search key, a
 * suggestion tap and a history tap each start productViewModel.searchProduct, save a history
 * entry, set a "query" navigation result and navigate up. History taps go through
 * selectHistoryItem, which turns the entry into a Filter for selectFilterItem.
 */
package com.elsavik.ui.search.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.SharedElementCallback
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.model.Filter
import com.elsavik.model.SearchHistory
import com.elsavik.model.response.Response
import com.elsavik.ui.search.adapter.AutoCompleteAdapter
import com.elsavik.ui.search.history.adapter.HistoryAdapter
import com.elsavik.utils.hideKeyboard
import com.elsavik.utils.initial
import com.elsavik.utils.setNavigationResult
import com.elsavik.utils.showKeyboard
import com.elsavik.viewmodel.history.SearchHistoryViewModel
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.product.ProductViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class AutoCompleteFragment : DaggerFragment() {

    val args: AutoCompleteFragmentArgs by navArgs()

    /**
     * ViewModels
     */
    @Inject
    lateinit var productViewModel: ProductViewModel

    @Inject
    lateinit var searchHistoryViewModel: SearchHistoryViewModel

    @Inject
    lateinit var mainViewModel: MainViewModel

    @Inject
    lateinit var historyAdapter: HistoryAdapter

    /**
     * Handed to getSearchAutoComplete on every edit; its values reach the suggestion list only if
     * observe() registered on it while the fragment was added.
     */
    var observer: MutableLiveData<Response<ArrayList<Filter>>>? = MutableLiveData()
    private var searchAutoCompleteAdapter: AutoCompleteAdapter? = null

    /**
     * Holds the full history list last delivered, while historyAdapter gets at most 11 entries of
     * it.
     */
    private var histories: List<SearchHistory>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.feagment_auto_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setting shared element transition
        view?.findViewById<ConstraintLayout>(R.id.cnl_auto_complete)?.transitionName = "edit_search"
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.move)

        //attach adapter to the search history RecyclerView when the transition is finished
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementEnd(
                sharedElementNames: MutableList<String>?,
                sharedElements: MutableList<View>?,
                sharedElementSnapshots: MutableList<View>?
            ) {
                super.onSharedElementEnd(sharedElementNames,
                    sharedElements, sharedElementSnapshots)
                this@AutoCompleteFragment.view?.findViewById<RecyclerView>(R.id.rv_search_history)?.adapter = historyAdapter
            }
        })

        // initialize
        initial()
        // A history tap is replayed through selectHistoryItem and selectFilterItem, so it saves a
        // fresh history entry and navigates up just like a suggestion tap.
        historyAdapter.onClickListener = {
            it?.apply {
                selectHistoryItem(this)
            }
        }
        observe()

        // The query from the navigation arguments is set before the TextWatcher below is attached,
        // so prefilling does not request suggestions. The cursor is then moved to the end of that
        // text.
        view?.findViewById<EditText>(R.id.edit_search)?.apply {
            requestFocus()
            showKeyboard(this@AutoCompleteFragment, this)
            this.setText(args.query ?: "")
            this.setSelection(args.query?.length ?: 0)
        }

        searchHistoryViewModel.histories

        // set adapter to RecyclerView of Auto Complete
        searchAutoCompleteAdapter = AutoCompleteAdapter {
            selectFilterItem(it)
        }
        view?.findViewById<RecyclerView>(R.id.rv_auto_complete)?.layoutManager =
            LinearLayoutManager(requireContext())
        view?.findViewById<RecyclerView>(R.id.rv_auto_complete)?.adapter =
            searchAutoCompleteAdapter

        // set search button listener
        view?.findViewById<EditText>(R.id.edit_search)?.setOnEditorActionListener { v, actionId, _ ->
            hideKeyboard(this, v)
            // The keyboard is hidden on every editor action, and the listener returns true for all
            // of them. Only IME_ACTION_SEARCH searches, saves the typed text to history, returns
            // it as "query" and goes back.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                productViewModel.searchProduct(
                    view?.findViewById<EditText>(R.id.edit_search)?.text.toString(),
                    mainViewModel.getGlobalFilter(), arrayListOf(),
                    0, 50, null,
                    productViewModel.searchState
                )
                searchHistoryViewModel.addSearchHistory(
                    SearchHistory(
                        word = view?.findViewById<EditText>(
                            R.id.edit_search
                        )?.text.toString(),
                    )
                )
                setNavigationResult(
                    view?.findViewById<EditText>(R.id.edit_search)?.text.toString(), "query"
                )
                findNavController().navigateUp()
            }
            true
        }

        // Edit Text On Change
        view?.findViewById<EditText>(R.id.edit_search)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including one that leaves the field empty. Each keystroke
                // makes its own call with the whole current text, 10 and the shared observer.
                productViewModel.getSearchAutoComplete(s.toString(), 10, observer)
            }
        })
    }

    private fun selectFilterItem(filter: Filter) {
        // Only type "Product" runs a text search. Any other type counts as an author: the query is
        // empty, the id is sent as the specific attribute with the name beside it, and the id is
        // saved in history so a replay takes this branch again.
        if (filter.type == "Product") {
            productViewModel.searchProduct(
                filter.name ?: "", mainViewModel.getGlobalFilter(),
                arrayListOf(), 0, 50, null,
                productViewModel.searchState
            )
            searchHistoryViewModel.addSearchHistory(
                SearchHistory(
                    word = filter.name,
                )
            )
            setNavigationResult(
                filter.name, "query"
            )
        } else {
            productViewModel.searchProduct(
                "",
                mainViewModel.getGlobalFilter(),
                arrayListOf(filter.id ?: ""),
                0, 50, null,
                productViewModel.searchState,
                specificAttributeName = filter.name
            )
            searchHistoryViewModel.addSearchHistory(
                SearchHistory(
                    word = filter.name,
                    specificAttribute = filter.id
                )
            )
            // For an author pick the caller receives an empty query, matching the empty text
            // searched above.
            setNavigationResult("", "query")
        }
        findNavController().navigateUp()
    }

    fun observe() {
        // When the fragment is not added nothing is registered, and neither list gets data from
        // these two sources.
        if (isAdded) {
            observer?.observe(viewLifecycleOwner, {
                when (it.status) {
                    Response.Status.SUCCESS -> {
                        it.data?.apply {
                            // The list is cast to ArrayList for setFilter. LOADING, ERROR and any
                            // other status leave the current suggestions as they are.
                            this@AutoCompleteFragment.searchAutoCompleteAdapter?.setFilter(it.data as ArrayList<Filter>)
                        }
                    }
                    Response.Status.LOADING -> {
                    }
                    Response.Status.ERROR -> {
                    }
                    else -> {
                    }
                }
            })

            searchHistoryViewModel.histories.observe(viewLifecycleOwner, {
                histories = it
                // The range keeps at most 11 items: with 3 entries it is 0..2 and keeps all three,
                // with 20 it is 0..10 and keeps 11, and an empty list gives 0..-1, which is empty.
                historyAdapter.setSearchHistories(it.slice(0..minOf(it.size - 1, 10)))
                scrollToRightScrollView()
            })

        }
    }

    private fun scrollToRightScrollView() {
    }

    override fun onDestroyView() {
        // The view is still available before super.onDestroyView, so both RecyclerViews can be
        // found and detached here. The listener on the injected historyAdapter captures this
        // fragment and is cleared as well.
        view?.findViewById<RecyclerView>(R.id.rv_auto_complete)?.adapter = null
        view?.findViewById<RecyclerView>(R.id.rv_search_history)?.adapter = null
        historyAdapter.onClickListener = null
        super.onDestroyView()
    }

    private fun selectHistoryItem(selectedHistory: SearchHistory) {
        // An entry with no specificAttribute is rebuilt as a "Product" filter and one with it as
        // "Authority". The replay therefore takes the same branch as the original pick, searching
        // by word or by the stored id.
        selectFilterItem(
            Filter(
                selectedHistory.specificAttribute, "", selectedHistory.word,
                if (selectedHistory.specificAttribute == null) "Product" else "Authority",
                null, ""
            )
        )
    }
}
