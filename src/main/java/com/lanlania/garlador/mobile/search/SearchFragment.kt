/*
 * Runs a search screen: typed text is debounced into view-model searches, the selected tab sets
 * the content type, and result pages stream into a three-column grid. Both a finished debounce and
 * a tab change clear the adapter and restart paging before querying, so pages of an old query are
 * not mixed into a new one. Later pages requested by the list are appended. The shared
 * FilterViewModel drives the display through four observers: results, an empty reset, cast filter
 * items and errors. A horizontal cast list sets or clears a cast filter in the same view model,
 * and the keyboard follows resume and pause.
 */
package com.lanlania.garlador.mobile.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.lanlania.garlador.common.core.ContentCategories
import com.lanlania.garlador.common.core.ListState
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.formatCount
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.common.core.extension.showKeyboard
import com.lanlania.garlador.common.core.extension.showToast
import com.lanlania.garlador.common.core.extension.toValue
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.cast.CastMediasFragment
import com.lanlania.garlador.mobile.core.checkConnection
import com.lanlania.garlador.mobile.customUI.PagingState
import com.lanlania.garlador.mobile.mediaDetail.MediaDetailFragment
import com.lanlania.garlador.mobile.search.filter.CastAdapter
import com.lanlania.garlador.mobile.search.filter.FilterMenuFragment
import common.shared.app.lib.analytics.event.AnalyticsEvent
import common.shared.app.lib.analytics.tracker.AnalyticsTracker
import kotlinx.android.synthetic.main.fragment_search.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchFragment: BaseFragment() {
    companion object Factory {
        /**
         * Creates the fragment with an empty argument bundle; it takes no parameters.
         */
        fun newInstance(): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private var resultsAdapter: ResultsAdapter? = null
    private var castAdapter: CastAdapter? = null
    /**
     * Pending debounced search from the text watcher; each edit cancels and replaces it, so only
     * the last edit within 800 ms runs.
     */
    private var searchJob: Job? = null
    /**
     * Content type passed to every search; it starts as "all", matching the first tab, and changes
     * only in the tab listener.
     */
    private var searchType: String = "all"

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so other fragments of
     * that activity see the same instance and its state.
     */
    private val viewModel: FilterViewModel by sharedViewModel()

    override fun getLayoutId(): Int? = R.layout.fragment_search

    override fun bindListener() {
        backImageButton.setOnClickListener {
            onBackClick(it)
        }

        filterButton.setOnClickListener {
            onFilterClick(it)
        }

        clearSearchImageView.setOnClickListener {
            onClearClick(it)
        }
    }

    override fun provideViewModel() {
        bindViewModel()
    }

    override fun initViews() {

        initSearchEditText()

        initList()

        initTabs();

    }

    override fun resolveData() {}

    private fun bindViewModel() {

        viewModel.searchResults
            .observe(this) { data ->
                when {
                    // Holds when at least one of media or cast has items, with a null list
                    // counting as empty; both lists are appended and paging returns to Idle so the
                    // next page may load.
                    data?.media?.items.isNullOrEmpty().not() or !data?.cast?.items.isNullOrEmpty() -> {
                        data?.cast?.items?.let { castResults -> resultsAdapter?.addCastItems(castResults) }
                        data?.media?.items?.let { mediaResults -> resultsAdapter?.addMediaItems(mediaResults) }

                        searchRecyclerView.state = PagingState.Idle

                        updateListViewState(ListState.IdleList)
                    }
                    else -> {
                        // A page with no items ends paging. NotFound is shown only when the
                        // adapter holds nothing, so an empty second page after a full first page
                        // leaves the earlier results in place and the message hidden.
                        searchRecyclerView.state = PagingState.End

                        if ((resultsAdapter?.itemCount ?: 0) <= 0) {
                            updateListViewState(ListState.NotFound)
                        }
                    }
                }
            }

        viewModel.emptyResult
            .observe(this) {
                // Empties both adapter collections before showing the start state.
                resultsAdapter?.clearResults()
                resultsAdapter?.clearMedia()

                updateListViewState(ListState.EmptyList)
            }

        viewModel.resultItems
            .observe(this) {
                if (it.isNotEmpty()) {
                    // The badge shows how many cast filter items there are; INVISIBLE rather than
                    // GONE keeps its layout space when there are none.
                    filterCountTextView.text = formatCount(it.size.toString())
                    filterCountTextView.visibility = View.VISIBLE
                } else {
                    filterCountTextView.visibility = View.INVISIBLE
                }
                castAdapter?.setItems(it)
            }

        viewModel.searchError
            .observe(this) {
                searchRecyclerView.state = PagingState.End

                activity?.let { hideKeyboard(it) }

                // Clearing non-empty text fires the text watcher, which after the debounce resets
                // the list and sends the empty query.
                searchEditText.text.clear()

                activity?.showToast(getString(R.string.search_an_error_occurred_retry))
            }

    }

    private fun onFilterClick(view: View) {
        val filterMenuFragment = FilterMenuFragment.newInstance()
        addFragment(filterMenuFragment)
    }

    private fun onClearClick(view: View) {
        // Clearing the text also triggers the watcher's debounced reset, while resetSearch runs in
        // the view model at once.
        searchEditText.text.clear()
        viewModel.resetSearch()
    }

    /**
     * Picks the empty-state view from the current text: any text hides the placeholder, and blank
     * text shows the start state.
     */
    private fun updateEmptyView() {
        if (searchEditText?.text?.isNotEmpty() == true) {
            updateListViewState(ListState.IdleList)
        } else {
            updateListViewState(ListState.EmptyList)
        }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun initList() {
        // Null ids are ignored by both click handlers, so no screen opens and no event is tracked.
        val castClick: (id: Long?) -> Unit = { id ->
            if (id != null) {
                addFragment(CastMediasFragment.newInstance(id))
            }
        }

        val clickVideo: (id: Long?, title: String?) -> Unit = { id, title ->
            if (id != null) {
                addFragment(
                    MediaDetailFragment.newInstance(
                        id,
                        title
                    )
                )

                // Each media opened from search is tracked with its id and the search content
                // category; the other event fields stay null.
                AnalyticsTracker.instance()
                    .track(
                        AnalyticsEvent(
                            id,
                            null,
                            null,
                            null,
                            ContentCategories.Search.value.toValue()
                        )
                    )
            }
        }
        resultsAdapter = ResultsAdapter(
            context = context,
            clickVideo = clickVideo,
            clickCast = castClick
        )

        searchRecyclerView.adapter = resultsAdapter

        // Three columns; with the span lookup below, a type 0 item fills a row alone, while three
        // items of type 1 share one row.
        val gridLayoutManager = GridLayoutManager(
            context,
            3,
            GridLayoutManager.VERTICAL,
            false
        )
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Items of view type 0 take the whole row, all others a single column
            override fun getSpanSize(position: Int) =
                when (searchRecyclerView.adapter?.getItemViewType(position)) {
                    1 -> 1
                    0 -> 3
                    else -> 1
                }
        }

        searchRecyclerView.layoutManager = gridLayoutManager

        searchRecyclerView.setHasFixedSize(true)

        // When the list asks for a page, this searches the current text and type for that page;
        // results arrive through searchResults and are appended.
        searchRecyclerView.setOnPageChange { page ->
            viewModel.search(searchEditText.text.toString(), page, searchType)
        }

        searchRecyclerView.setOnTouchListener { view, motionEvent ->
            activity?.let { hideKeyboard(it) }
            // Returning false leaves the touch unconsumed, so the list still scrolls while the
            // keyboard hides.
            return@setOnTouchListener false
        }

        // An id of -1 clears the cast filter; any other id sets it with the given name.
        castAdapter = CastAdapter { castId, castName ->
            if (castId == -1L) {
                viewModel.clearCastFilter()
            } else {
                viewModel.setCastFilter(castId, castName)
            }
        }

        castFilterRecyclerView.adapter = castAdapter
        castFilterRecyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        castFilterRecyclerView.setHasFixedSize(true)
    }

    private fun initSearchEditText() {
        searchEditText.addTextChangedListener(object : TextWatcher {
            private var textChanged = true
            override fun afterTextChanged(s: Editable?) {
                // textChanged was set by beforeTextChanged for this same edit, so clearing an
                // already empty field schedules nothing.
                if (textChanged) {
                    if (searchEditText?.text?.isNotEmpty() == true) {
                        clearSearchImageView?.visibility = View.VISIBLE
                    } else {
                        clearSearchImageView?.visibility = View.GONE
                    }
                    // The earlier job is cancelled, so typing "abc" quickly runs only one search,
                    // 800 ms after the "c".
                    searchJob?.cancel()
                    searchJob = CoroutineScope(Dispatchers.Main).launch {
                        delay(800L)
                        // The list is cleared and paging restarted before the query, so pages of
                        // the new query are not mixed with the old ones.
                        resetResults()
                        viewModel.updateQuery(s.toString(), searchType)
                        // checkConnection gets two callbacks: one shows the no-internet container,
                        // the other hides it and runs the search for the typed text.
                        context?.let { ctx ->
                            checkConnection(
                                ctx, activity as? AppCompatActivity, R.id.noInternetFrame,

                                {
                                    noInternetContainer?.visibility = View.VISIBLE
                                },

                                {
                                    noInternetContainer?.visibility = View.GONE
                                    viewModel.search(s.toString(), type = searchType)
                                }
                            )
                        }
                        // Runs right after the connection check, so the placeholder matches the
                        // current text whether or not a search ran.
                        updateEmptyView()
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Only an edit that neither removes nor inserts characters (count and after both
                // 0) leaves textChanged false, so afterTextChanged schedules no search for it.
                textChanged = count != after || after > 0
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    private fun initTabs() {
        searchTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Positions 0 to 2 map to type strings; any other position keeps the previous type
                // but still resets and searches again.
                when(tab?.position) {
                    0 -> searchType = "all"
                    1 -> searchType = "movie"
                    2 -> searchType = "series"
                    else -> {}
                }
                resetResults()
                viewModel.search(searchEditText.text.toString(), type = searchType)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // Reselecting the current tab does nothing, so it does not repeat the search.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Clears both adapter collections and restarts the list's paging; the text watcher and the tab
     * listener both call it before a new query.
     */
    private fun resetResults() {
        resultsAdapter?.clearResults()
        resultsAdapter?.clearMedia()
        searchRecyclerView?.restartPaging()

    }

    override fun onResume() {
        super.onResume()
        searchEditText?.let { editText ->
            val value = editText.text
            // Focus and keyboard come up only when the field is empty, so returning to an existing
            // query leaves the keyboard closed.
            if (value?.isEmpty() == true) {
                editText.requestFocus()
                showKeyboard(requireActivity(), editText)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the fragment pauses.
        activity?.let { hideKeyboard(it) }
    }

    // The page keeps its view, so a search still pending when the view goes runs for the kept
    // view; only the fragment's end cancels it.
    override fun onDestroy() {
        searchJob?.cancel()
        searchJob = null
        super.onDestroy()
    }

    override fun handleBackPressed(): Boolean {
        return false
    }

    /**
     * Only three states change the views: NotFound shows the text alone, EmptyList shows the image
     * and text, and IdleList hides both; other states leave them as they are.
     */
    private fun updateListViewState(state: ListState) {
        when(state) {
            ListState.NotFound -> {
                emptyStateImageView?.visibility = View.GONE

                emptyStateTextView?.visibility = View.VISIBLE
                emptyStateTextView?.setText(R.string.search_empty_list)
            }
            ListState.EmptyList -> {
                emptyStateImageView?.visibility = View.VISIBLE

                emptyStateTextView?.visibility = View.VISIBLE
                emptyStateTextView?.text = getString(R.string.search_empty_state)
            }
            ListState.IdleList -> {
                emptyStateImageView?.visibility = View.GONE

                emptyStateTextView?.visibility = View.GONE
            }
            else -> {}
        }
    }
}
