/*
 * Drives a kids search screen: typing in the search field is debounced by 500 ms, then the list is
 * cleared, connectivity is checked and the view model is asked for results for the query, filtered
 * by the selected tab's type. Results, end of list, empty query, playback policy and error signals
 * come back through view model observers, which feed the grid adapter, the paging state and a
 * single empty-state text. Tapping an item navigates to its detail screen and records an analytics
 * event, while a playback policy opens the player, login, subscription or a restriction sheet.
 * Views are looked up through a cache that is emptied when the search job is cancelled, so later
 * lookups go back to the fragment's view.
 */
package com.lanlania.garlador.mobile.kids.search

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.d_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.data.source.analytics.event.AnalyticsEvent
import app.core.data.source.analytics.tracker.AnalyticsTracker
import app.core.data.source.remote.model.search.SearchItem
import com.google.android.material.tabs.TabLayout
import com.lanlania.garlador.common.core.AccessRestrictionType
import com.lanlania.garlador.common.core.ContentCategories
import com.lanlania.garlador.common.core.ListState
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.common.core.extension.joinAsString
import com.lanlania.garlador.common.core.extension.navigateSafe
import com.lanlania.garlador.common.core.extension.runWithConnection
import com.lanlania.garlador.common.core.extension.showKeyboard
import com.lanlania.garlador.common.core.extension.toast
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.appcommon.bottomShits.VpnBottomSheetFragmentKids
import com.lanlania.garlador.mobile.core.PlaybackPolicy
import com.lanlania.garlador.mobile.core.checkInternetConnection
import com.lanlania.garlador.mobile.customUI.PagingRecyclerView
import com.lanlania.garlador.mobile.customUI.PagingState
import com.lanlania.garlador.mobile.kids.watchTimeLimitation.KidsWatchTimeLimitationFragment
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class KidsSearchFragment : BaseFragment() {

    // ─── ViewModel ─────────────────────────────────────────────────────────────────
    private val viewModel: KidsSearchViewModel by sharedViewModel()

    // ─── Adapter & State ───────────────────────────────────────────────────────────
    private var adapter: KidsSearchAdapter? = null
    /**
     * Handle of the debounced search coroutine; each new change cancels it, so only the last
     * change within 500 ms reaches the view model.
     */
    private var searchJob: Job? = null
    /**
     * Set when a debounced search was still active as G0 cancelled the job; U0 reads it and runs
     * the search again with the field's current text.
     */
    private var searchPending = false

    // ─── View cache ────────────────────────────────────────────────────────────────
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Type filter sent with every search request; it starts as "all" and only the tab listener
     * changes it, to "all", "movie" or "series" for tab positions 0, 1 and 2.
     */
    private var searchType = "all"

    // ─── Lifecycle ─────────────────────────────────────────────────────────────────
    override fun layoutId(): Int? = R.layout.fragment_kids_search

    /**
     * Sets up the text watcher, the grid with its adapter, then the tab listener; each finds its
     * views through the cache with !!, so the layout must contain those ids.
     */
    override fun initView() {
        initSearchEditText()
        setupRecyclerView()
        initTabs()
    }

    override fun initListeners() {
        findViewCached<ImageButton>(ViewIds.backButton)!!.setOnClickListener { onBackClicked() }
        findViewCached<ImageView>(ViewIds.clearButton)!!.setOnClickListener { onClearClicked() }
    }

    /**
     * Each stream maps to one handler below; the view model comes from sharedViewModel, so it is
     * scoped to the activity and its state outlives this fragment.
     */
    override fun observeViewModel() {
        viewModel.searchResults().observe(this) { onSearchResults(it) }
        viewModel.emptyResult().observe(this) { onEmptyResults(it) }
        viewModel.playbackPolicy().observe(this) { onPlayRequested(it) }
        viewModel.errorMessage().observe(this) { onSearchError(it) }
    }

    override fun isFullScreen(): Boolean = false

    override fun U0() {
        super.U0()
        // Returns quietly when there is no view yet, since findViewCached yields null then.
        val etSearch = findViewCached<EditText>(ViewIds.searchEditText) ?: return
        // Re-runs a search that G0 dropped mid-debounce, using whatever text the field holds now,
        // so it waits another 500 ms before running.
        if (searchPending) {
            searchPending = false
            scheduleSearch(etSearch.text)
        }
        // An empty field gets focus and the keyboard so typing can start at once; a field with
        // text is left alone.
        if (etSearch.text?.isEmpty() == true) {
            etSearch.requestFocus()
            requireActivity().showKeyboard(etSearch)
        }
    }

    /**
     * Hides the keyboard each time X0 runs, whether or not the field has focus.
     */
    override fun X0() {
        super.X0()
        activity?.hideKeyboard()
    }

    override fun G0() {
        super.G0()
        // A search still waiting out its debounce is dropped with the view and run on resume.
        searchPending = searchJob?.isActive == true
        // The cancel must come after reading isActive: in the reverse order the job would always
        // read as inactive and no pending search would be kept.
        searchJob?.cancel()
        // The cached views belong to the view being dropped, so the cache is emptied rather than
        // handing them out for a later view.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun initData() {}

    // ─── Event handlers ────────────────────────────────────────────────────────────

    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    /**
     * Clearing non-empty text fires the watcher, which hides the clear button and schedules a
     * debounced search for the empty text; clearSearch informs the view model separately.
     */
    private fun onClearClicked() {
        findViewCached<EditText>(ViewIds.searchEditText)!!.text.clear()
        viewModel.clearSearch()
    }

    // ─── UI init ───────────────────────────────────────────────────────────────────

    private fun setupRecyclerView() {
        // Item click: hides the keyboard, navigates to media detail, then logs analytics with the
        // item id and the search categories joined into one string.
        adapter = KidsSearchAdapter(context) { item ->
            activity?.hideKeyboard()
            // A null item or id falls back to id 0, and a null type to the Movie name, so
            // navigation still runs with those defaults.
            d_2.a(this)
                .navigateSafe(
                    KidsSearchDirections.actionToMediaDetail(
                        item?.id?.toLong() ?: 0L,
                        item?.type ?: MediaDetailType.Movie.name
                    )
                )
            // Here the id stays null when the item or its id is null, unlike the 0 used for
            // navigation.
            AnalyticsTracker.getInstance().track(
                AnalyticsEvent(
                    item?.id?.toLong(),
                    null,
                    null,
                    null,
                    ContentCategories.Search.categories().joinAsString()
                )
            )
        }

        findViewCached<PagingRecyclerView>(ViewIds.searchRecyclerView)!!.apply {
            adapter = this@KidsSearchFragment.adapter
            // number of columns
            val position = 3

            // Three columns laid out vertically, not reversed.
            layoutManager = GridLayoutManager(this@KidsSearchFragment.context, position, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            // The query is read from the field when the page is requested, not kept from the
            // search that started paging, and goes out with the current searchType.
            setOnPageChange { nextPage ->
                viewModel.search(
                    findViewCached<EditText>(ViewIds.searchEditText)!!.text.toString(),
                    nextPage,
                    searchType
                )
            }
            // Returning false lets the touch continue to scrolling and item clicks while still
            // closing the keyboard.
            setOnTouchListener { _, _ ->
                activity?.hideKeyboard()
                false
            }
        }
    }

    private fun initTabs() {
        // Of the three callbacks only b has a body: it maps the g() value 0, 1 or 2 to searchType,
        // and any other value keeps the previous type; it then searches the current text at once,
        // without the 500 ms debounce.
        findViewCached<TabLayout>(ViewIds.typeTabLayout)!!.d(object : TabLayout.d_2 {
            override fun b(tab: TabLayout.g_2?) {
                when (tab?.g()) {
                    0 -> searchType = "all"
                    1 -> searchType = "movie"
                    2 -> searchType = "series"
                }
                // Clearing first keeps results of the old type from mixing with the new ones that
                // onSearchResults appends.
                clearResults()
                val query = findViewCached<EditText>(ViewIds.searchEditText)!!.text.toString()
                viewModel.search(query, type = searchType)
            }
            override fun a(tab: TabLayout.g_2?) = Unit
            override fun c(tab: TabLayout.g_2?) = Unit
        })
    }

    private fun initSearchEditText() {
        val etSearch = findViewCached<EditText>(ViewIds.searchEditText)!!
        etSearch.addTextChangedListener(object : TextWatcher {
            // Overwritten on every afterTextChanged, so it carries nothing between changes; it
            // only holds the result of the comparison.
            private var isUserChange = true
            private var previousText: String? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // A change is handled only when it alters the text. Typing one character or
                // replacing "cat" with "dog" in one step is handled; an identical replacement is not.
                previousText = s?.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                isUserChange = s?.toString() != previousText
                if (!isUserChange) return
                // The clear button shows only while the field has text; deleting the last
                // character hides it again.
                val ivClear = findViewCached<ImageView>(ViewIds.clearButton)
                if (!findViewCached<EditText>(ViewIds.searchEditText)?.text.isNullOrEmpty()) {
                    ivClear?.visibility = View.VISIBLE
                } else {
                    ivClear?.visibility = View.GONE
                }
                scheduleSearch(s)
            }
        })
    }

    /**
     * Each call cancels the previous job, so rapid typing restarts the 500 ms wait; the job runs
     * on the main dispatcher in its own scope, and G0 cancels it.
     */
    private fun scheduleSearch(s: Editable?) {
        searchJob?.cancel()
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            clearResults()
            // Results are cleared before the connection check, so old items are gone before the
            // new query's results arrive.
            showNoInternetOrRetry(s)

            // Runs once showNoInternetOrRetry returns, not after results arrive: empty text shows
            // the empty-state prompt, and any text hides the message until onSearchResults
            // decides.
            updateEmptyState()
        }
    }

    /**
     * Used before every fresh search, from the debounce or a tab change, so appended pages start
     * from an empty adapter.
     */
    private fun clearResults() {
        adapter?.clear()
        findViewCached<PagingRecyclerView>(ViewIds.searchRecyclerView)?.resetPaging()
    }

    // ─── Search ────────────────────────────────────────────────────────────────────

    private fun updateEmptyState() {
        val text = findViewCached<EditText>(ViewIds.searchEditText)?.text
        if (text.isNullOrEmpty()) {
            showListState(ListState.EmptyList)
        } else {
            showListState(ListState.IdleList)
        }
    }

    /**
     * The first callback shows the no-internet container; the second hides it and searches the
     * text s with the current searchType through runWithConnection.
     */
    private fun showNoInternetOrRetry(s: Editable?) {
        context?.let {
            checkInternetConnection(
                    it,
                    activity as? AppCompatActivity,
                    R.id.noInternetContainerKidsSearch,
                    {
                        findViewCached<FrameLayout>(ViewIds.noInternetContainer)!!.visibility = View.VISIBLE
                    },
                    {
                        findViewCached<FrameLayout>(ViewIds.noInternetContainer)!!.visibility = View.GONE
                        context?.let {
                            it.runWithConnection {
                                viewModel.search(s.toString(), type = searchType)
                            }
                        }
                    }
            )
        }
    }

    // ─── Observers ─────────────────────────────────────────────────────────────────

    private fun onSearchResults(data: List<SearchItem>?) {
        // Null or empty data ends paging, and the message depends on what the adapter already
        // holds: an empty page 2 after 12 items hides the message (IdleList), while an empty first
        // page with 0 items shows NotFound.
        if (data.isNullOrEmpty()) {
            findViewCached<PagingRecyclerView>(ViewIds.searchRecyclerView)!!.setState(PagingState.End)
            // Falls back to -1 when there is no adapter, which leads to NotFound just like zero
            // items.
            val pos = adapter?.itemCount ?: -1
            if (pos > 0) {
                showListState(ListState.IdleList) // end of results
            } else {
                showListState(ListState.NotFound)
            }
        } else {
            // Pages are appended, not replaced; only clearResults and onEmptyResults empty the
            // adapter.
            adapter?.addItems(data)
            findViewCached<PagingRecyclerView>(ViewIds.searchRecyclerView)!!.setState(PagingState.Idle)
            showListState(ListState.IdleList)
        }
    }

    /**
     * The Void payload is ignored; the signal alone empties the list and shows the prompt.
     */
    private fun onEmptyResults(v: Void?) {
        adapter?.clear()
        showListState(ListState.EmptyList)
    }

    private fun onPlayRequested(policy: Pair<Int, AccessRestrictionType?>) {
        // first is the media id widened to Long, and second is the restriction that picks the
        // action below.
        handlePlaybackPolicy(mediaId = policy.first.toLong(), policy = policy.second)
    }

    /**
     * Clearing the field fires the watcher, so a debounced search for the empty text follows and
     * the empty-state prompt appears.
     */
    private fun onSearchError(message: String) {
        findViewCached<PagingRecyclerView>(ViewIds.searchRecyclerView)!!.setState(PagingState.End)
        activity?.hideKeyboard()
        findViewCached<EditText>(ViewIds.searchEditText)!!.text.clear()
        activity?.toast(getString(R.string.search_an_error_occurred_retry))
    }

    // ─── Playback ──────────────────────────────────────────────────────────────────

    private fun handlePlaybackPolicy(mediaId: Long, policy: AccessRestrictionType?) {
        // Direct play types open the player, login types open the account screen, VPN and ACL
        // types open the kids restriction sheet with matching messages, and null or unlisted types
        // do nothing.
        when (policy) {
            AccessRestrictionType.Play,
            AccessRestrictionType.SydaLor,
            AccessRestrictionType.Episode -> context?.let {
                VideoPlayerActivity.start(it, mediaId)
            }

            AccessRestrictionType.Login,
            AccessRestrictionType.SeriesLogin,
            AccessRestrictionType.EpisodeLogin -> {
                // Returns from the whole method when there is no activity; the local context
                // shadows the fragment's property inside this branch.
                val context = activity ?: return
                context.startActivity(Intent(this@KidsSearchFragment.context, AccountActivity::class.java))
            }

            // The episode and series VPN types pass mediaType Series, while plain VPN below passes
            // Movie.
            AccessRestrictionType.VPNEpisode,
            AccessRestrictionType.VPNSeries ->
                VpnBottomSheetFragmentKids
                    .newInstance(mediaId, PlaybackPolicy.vpnMessage(), mediaType = MediaDetailType.Series)
                    .p2(L(), null)

            AccessRestrictionType.VPN ->
                VpnBottomSheetFragmentKids
                    .newInstance(mediaId, PlaybackPolicy.vpnMessage(), mediaType = MediaDetailType.Movie)
                    .p2(L(), null)

            // ACL types pass true as the third argument and no mediaType; the combined ACLVPN
            // types below join both messages with one space.
            AccessRestrictionType.ACL,
            AccessRestrictionType.ACLEpisode,
            AccessRestrictionType.ACLSeries ->
                VpnBottomSheetFragmentKids
                    .newInstance(mediaId, PlaybackPolicy.aclMessage(), true)
                    .p2(L(), null)

            AccessRestrictionType.ACLVPN,
            AccessRestrictionType.ACLVPNEpisode,
            AccessRestrictionType.ACLVPNSeries ->
                VpnBottomSheetFragmentKids
                    .newInstance(
                        mediaId,
                        "${PlaybackPolicy.aclMessage()} ${PlaybackPolicy.vpnMessage()}",
                        true
                    )
                    .p2(L(), null)

            AccessRestrictionType.Subscription ->
                SubscriptionActivity.start(context)

            // The watch-time sheet gets its start and end values from PlaybackPolicy.
            AccessRestrictionType.IsProfilePolicyNotPlayable ->
                KidsWatchTimeLimitationFragment.newInstance(
                    PlaybackPolicy.watchTimeStart(),
                    PlaybackPolicy.watchTimeEnd()
                ).p2(L(), null)

            else -> Unit
        }
    }

    // ─── UI state helpers ──────────────────────────────────────────────────────────

    private fun showListState(state: ListState) {
        // One TextView serves every state: NotFound and EmptyList show it with different strings,
        // IdleList hides it, and other states leave it unchanged.
        when (state) {
            ListState.NotFound -> {
                findViewCached<TextView>(ViewIds.emptyStateText)?.visibility = View.VISIBLE
                findViewCached<TextView>(ViewIds.emptyStateText)?.setText(R.string.search_empty_list)
            }
            ListState.EmptyList -> {
                findViewCached<TextView>(ViewIds.emptyStateText)?.visibility = View.VISIBLE
                findViewCached<TextView>(ViewIds.emptyStateText)?.text = getString(R.string.search_empty_state)
            }
            ListState.IdleList -> findViewCached<TextView>(ViewIds.emptyStateText)?.visibility = View.GONE
            else -> Unit
        }
    }

    // Looks the view up in the fragment's view once and keeps it in the cache
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        // A miss is looked up in the current view and stored; a missing view or id returns null
        // without caching, so a later call tries again, and the unchecked cast fails only where
        // the result is used as the wrong type.
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view as T
    }

    companion object
}
