/*
 * Searches movies by text query plus filters and shows the results in a grid through
 * MovieCardAdapter. Queries reach AdvanceSearchViewModel from a SearchView submit or from a search
 * intent delivered to onNewIntent, and scrolling near the end calls loadMore. Each movies emission
 * replaces the whole adapter content. The current items are saved under "MOVIES" in Garlador's
 * common helper when state is saved, and read back when the activity is recreated. The filter
 * button opens SearchFilterDialog and passes the current query text to the view model.
 */
package com.lanlania.garlador.mobile.mvvm.search

import android.app.SearchManager
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.lanlania.garlador.common.domain.models.MovieModel
import com.lanlania.garlador.mobile.Garlador
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.components.EndlessScrollListener
import com.lanlania.garlador.mobile.components.SpaceItemDecoration
import com.lanlania.garlador.mobile.mvvm.BaseViewModel
import com.lanlania.garlador.mobile.mvvm.MvvmActivity
import com.lanlania.garlador.mobile.ui.activities.DetailActivity
import com.lanlania.garlador.mobile.ui.adapters.CardAdapter
import com.lanlania.garlador.mobile.ui.adapters.MovieCardAdapter

import kotlinx.android.synthetic.main.activity_advance_search.*
import org.koin.android.viewmodel.ext.android.viewModel

class AdvanceSearchActivity : MvvmActivity(), SearchView.OnQueryTextListener, EndlessScrollListener.LoadMoreListener, CardAdapter.CardClickListener {

    private val searchViewModel: AdvanceSearchViewModel by viewModel()
    /**
     * Readable from outside, but assigned only in onCreate.
     */
    var adapter: MovieCardAdapter? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advance_search)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_24dp)
        }

        adapter = MovieCardAdapter(this, this, false)

        searchResultRcl.apply {
            setHasFixedSize(true)
            // The column count comes from a resource, so it can differ by screen configuration.
            layoutManager = GridLayoutManager(this@AdvanceSearchActivity, resources.getInteger(R.integer.search_columns_count))
            isNestedScrollingEnabled = false
            addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.list_item_margin)))
            // The listener calls onLoadMore, which asks the view model for the next page.
            addOnScrollListener(EndlessScrollListener(this@AdvanceSearchActivity))
            adapter = this@AdvanceSearchActivity.adapter
        }

        advanceBtn.setOnClickListener(FilterClickListener(this))

        // Items are restored only on recreation, and from the common helper rather than the
        // Bundle; if nothing is stored there, the adapter stays empty.
        if (savedInstanceState != null) {
            val data = Garlador.getCommonHelper()?.get<List<MovieModel>>("MOVIES")
            data?.apply {
                adapter?.addItems(this)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // The list goes into the process-wide helper instead of outState, keyed "MOVIES" to match
        // the read in onCreate.
        Garlador.getCommonHelper().put("MOVIES", adapter?.items)
        super.onSaveInstanceState(outState)
    }

    override fun applyFarsiLocale(): BaseViewModel? {
        return searchViewModel
    }

    override fun observeViewModel() {
        // Clearing before adding means every emission replaces what is shown, including restored
        // items.
        searchViewModel.movies.observe(this, Observer {
            adapter?.clear()
            adapter?.addItems(it)
        })

        searchViewModel.loading.observe(this, Observer { isLoading ->
            loadingPrg.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        })

        searchViewModel.statusVisible.observe(this, Observer {
            statusTxt.visibility = if (it == true) View.VISIBLE else View.GONE
        })

        // A null count is treated as 0. For example, 3 removes the filter icon and shows "3" in
        // the badge, while 0 restores the icon and hides the badge.
        searchViewModel.filterCount.observe(this, Observer { filterCount ->
            if ((filterCount ?: 0) > 0) {
                advanceTxt.setCompoundDrawables(null, null, null, null)
                advanceCountTxt.visibility = View.VISIBLE
                advanceCountTxt.text = "$filterCount"
            } else {
                advanceTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_list_24dp, 0)
                advanceCountTxt.visibility = View.GONE
            }
        })
    }

    override fun onCardClick(model: MovieModel?, view: View?) {
        DetailActivity.openMovieWithTransition(this, model, view)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query is sent as an empty string; returning false leaves the SearchView's default
        // submit handling in place.
        searchViewModel.search(query ?: "")
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }

    override fun onLoadMore() {
        searchViewModel.loadMore()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Any selected menu item clears a non-empty query first; only a press with an empty query
        // closes the activity.
        if (searchView.query.isNotEmpty()) searchView.setQuery("", false)
        else finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.apply {
            // Links the SearchView to this activity's searchable configuration, obtained through
            // its component name.
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setIconifiedByDefault(false)
            requestFocus()
            setOnQueryTextListener(this@AdvanceSearchActivity)
        }
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // An intent without an action is ignored; otherwise any action containing "SEARCH", in
            // any letter case, is handled.
            val action = intent.action ?: return
            if (action.contains("SEARCH", true)) {
                val bundle = intent.extras
                // Queries arriving as SpannableString are ignored
                if (bundle?.get("user_query") is SpannableString) return
                // The query is submitted to the view model, then written into the SearchView with
                // submit=false so it is not sent a second time.
                val query = intent.getStringExtra("query")
                onQueryTextSubmit(query)
                searchView.setQuery(query, false)
            }
        }
    }

    internal class FilterClickListener(private val activity: AdvanceSearchActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            SearchFilterDialog().show(activity.supportFragmentManager, SearchFilterDialog::class.java.name)
            // The current SearchView text is handed to the view model when the dialog opens, so
            // filtering works on that query.
            activity.searchViewModel.setQuery(activity.searchView.query.toString())
        }
    }
}
