/*
 * Lets the user search movies and hands the chosen one back to the previous screen as a blacklist
 * addition. Each edit of the search field restarts a delayed coroutine that, after 800 ms, clears
 * the list, builds a query from the text and the resolved profile id, and asks the view model to
 * search. Results arrive through the searchResults observer and either fill the adapter or switch
 * to the not-found state. Picking an item posts an "addBlackList" fragment result with the item's
 * id and name, then navigates back. showState is the only place that toggles the visibility of c
 * and d_3.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.blacklist

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.et.a
import com.microsoft.clarity.et.g
import com.microsoft.clarity.fo.e
import com.microsoft.clarity.lo.h
import com.microsoft.clarity.po.d
import com.microsoft.clarity.po.i
import com.microsoft.clarity.si.b
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlackListSearchFragment : BaseBindingFragment<h>() {
    /**
     * showState picks the display mode. NotFound is used for a null or empty result, EmptyList
     * when the field is empty, and IdleList when there is text or results are shown.
     */
    enum class SearchState { NotFound, EmptyList, IdleList }

    /**
     * The shown code never reassigns this, so every query is sent with "all".
     */
    private var searchType: String = "all"
    private val blackListViewModel by viewModel<BlackListSearchViewModel>()
    private val sharedViewModel by sharedViewModel<MultiProfileSharedViewModel>()
    private val navArgs by navArgs<i>()
    /**
     * The adapter is created in initView, so the null-safe calls made before then do nothing.
     */
    private var adapter: d? = null
    /**
     * Holds the pending delayed search so the next edit can cancel it. Only the last pause in
     * typing reaches the view model.
     */
    private var searchJob: Job? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> h
        get() = h::c

    override fun getViewModel(): BlackListSearchViewModel {
        return blackListViewModel
    }

    override fun handleBackPress():Boolean{
        return false
    }

    override fun releaseView() {}

    /**
     * When this yields null, the delayed search sends no query, but the state is still updated.
     */
    private fun resolveProfileId(): Int? {
        return sharedViewModel.findProfileId(navArgs.a)
    }

    override fun initView() {
        binding?.h?.d_3?.text = getString(com.microsoft.clarity.tk.h.a)
        initSearchEditText()
        // The callback sets the fragment result before leaving, so the caller receives the movieId
        // and movieName bundle once this screen is popped.
        adapter = d { addItem: com.microsoft.clarity.si.a ->
            setFragmentResult(
                "addBlackList",
                bundleOf("movieId" to addItem.id, "movieName" to addItem.name)
            )
            // از کیبورد خارج شود
            activity?.let { a.a(it) }
            activity?.onBackPressed()
        }
        binding?.f?.adapter = adapter
        binding?.f?.layoutManager = LinearLayoutManager(context)
    }

    override fun setupListeners() {
        binding?.b_3?.setOnClickListener { onClearClicked(it) }
        binding?.h?.b_3?.setOnClickListener { onBackClicked(it) }
    }

    private fun onClearClicked(view: View) {
        binding?.e_3?.text?.clear()
        adapter?.M()
    }

    private fun onBackClicked(view: View) {
        activity?.let {
            a.a(it)
            it.onBackPressed()
        }
    }

    override fun subscribeViewModel() {
        // Uses the fragment itself as the lifecycle owner for both observers.
        getViewModel().searchResults.observe(this) { results ->
            onSearchResults(results)
        }

        // The event carries no usable value, and the handler ignores it.
        getViewModel().errorEvent.observe(this) { resultMessage ->
            onBlackListAdded(resultMessage)
        }
    }

    private fun onSearchResults(results: List<com.microsoft.clarity.si.a>?) {
        // Both null and empty results show NotFound. The adapter is left as is, but clearResults
        // already emptied it before the query went out.
        if (results.isNullOrEmpty()) {
            showState(SearchState.NotFound)
        } else {
            adapter?.L(results)
            showState(SearchState.IdleList)
        }
    }

    private fun onBlackListAdded(resultMessage: Void?) {
        activity?.let { a.a(it) }
        // Clearing the field fires the text watcher again. That schedules a new delayed pass,
        // which sees empty text, sends nothing and shows EmptyList.
        binding?.e_3?.text?.clear()
        activity?.let { g.c(it, getString(com.microsoft.clarity.tk.h.p)) }
    }

    override fun getLayoutId(): Int? {
        return e.h
    }

    private fun updateClearButtonVisibility() {
        binding?.e_3?.let {
            if (!it.text.isNullOrEmpty()) {
                binding?.b_3?.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE, so the field's layout does not shift when the button
                // toggles.
                binding?.b_3?.visibility = View.INVISIBLE
            }
        }
    }

    private fun updateSearchState() {
        binding?.e_3?.let { editText ->
            val state = if (!editText.text.isNullOrEmpty()) {
                SearchState.IdleList
            } else {
                SearchState.EmptyList
            }
            showState(state)
        }
    }

    private fun initSearchEditText() {
        binding?.e_3?.requestFocus()
        binding?.e_3?.let { editText -> activity?.let { a.h(it, editText) } }

        binding?.e_3?.addTextChangedListener(object : TextWatcher {
            // false only for an edit that neither removes nor inserts characters
            private var isTextChanged = true
            override fun afterTextChanged(editable: Editable?) {
                if (isTextChanged) {
                    updateClearButtonVisibility()
                    searchJob?.cancel()
                    // Runs on the main dispatcher, so the binding and adapter can be touched
                    // directly inside it.
                    searchJob = CoroutineScope(Dispatchers.Main).launch {
                        // wait for typing to pause before searching
                        delay(800)
                        // Clearing first stops old results from lingering. This holds even when
                        // the field is now empty and no new search is made.
                        clearResults()
                        binding?.e_3?.let {
                            it.text?.let { text ->
                                if (text.isNotEmpty()) {
                                    resolveProfileId()?.let { profileId ->
                                        val searchQuery = b(
                                            searchType,
                                            10,
                                            1,
                                            it.text.toString(),
                                            profileId
                                        )
                                        getViewModel().searchMovies(searchQuery)
                                    }
                                }
                            }
                        }
                        // Runs as soon as searchMovies returns. With text present, IdleList shows
                        // at once, and the results observer may later switch to NotFound.
                        updateSearchState()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Deleting one character gives count 1 and after 0, so the value is true.
                // Replacing "a" with "b" gives count 1 and after 1, which is also true because
                // after > 0.
                isTextChanged = count != after || after > 0
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun clearResults() {
        adapter?.M()
    }

    /**
     * Each state sets both views, so the display never depends on which state was shown before.
     */
    private fun showState(state: SearchState) {
        when (state) {
            SearchState.NotFound -> {
                binding?.c?.visibility = View.GONE
                binding?.d_3?.visibility = View.VISIBLE
                binding?.d_3?.setText(com.microsoft.clarity.tk.h.q2)
            }

            SearchState.EmptyList -> {
                binding?.c?.visibility = View.VISIBLE
                binding?.d_3?.visibility = View.VISIBLE
                binding?.d_3?.text = getString(com.microsoft.clarity.tk.h.B)
            }

            SearchState.IdleList -> {
                binding?.c?.visibility = View.GONE
                binding?.d_3?.visibility = View.GONE
            }

            else -> {}
        }
    }

}
