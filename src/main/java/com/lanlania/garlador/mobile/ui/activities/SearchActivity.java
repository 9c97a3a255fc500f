/*
 * Runs a movie search screen. A query from the launch or a new intent, passed to a(String), or
 * taken from a suggestion view passed to a(View) resets the grid and requests page 1; each scroll
 * to the end requests the next page. Pages append to a MovieCardAdapter. When the search reports
 * an empty state for a logged-in user, recommendations fill the grid instead. page, hasNoResults
 * and the visibility of the progress bar and status text decide whether another page may load.
 * Back hands the search view's text to the caller.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lapism.searchview.SearchItem;
import com.lapism.searchview.SearchView;
import com.lapism.searchview.b_2;
import com.lapism.searchview.g;
import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.common.repository.a.AccountManager;
import com.lanlania.garlador.common.repository.api.a.RecommendationRequester;
import com.lanlania.garlador.common.repository.api.a.SearchRequester;
import com.lanlania.garlador.common.repository.api.b.LatestMoviesCallback;
import com.lanlania.garlador.common.repository.api.b.SearchErrorCallback;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.b.ListUtils;
import com.lanlania.garlador.mobile.b.SearchTextHelper;
import com.lanlania.garlador.mobile.components.EndlessScrollListener;
import com.lanlania.garlador.mobile.components.SpaceItemDecoration;
import com.lanlania.garlador.mobile.ui.adapters.CardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.MovieCardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.SuggestionAdapter;

import java.util.List;

public class SearchActivity extends BaseActivity implements
        SearchView.a_2,
        SearchView.c_2,
        b_2.a_2,
        LatestMoviesCallback.Listener,
        SearchErrorCallback.Listener,
        EndlessScrollListener.LoadMoreListener,
        CardAdapter.CardClickListener {

    /**
     * Intent extra key, used both for the incoming query and for the text returned on back.
     */
    private static final String QUERY = "QUERY";

    @BindView(R.id.status_text)
    TextView mStatusText;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.root_layout)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.recommended_title)
    TextView mRecommendedTitle;
    @BindDimen(R.dimen.list_item_margin)
    int mListItemMargin;

    private g searchHistory;
    private MovieCardAdapter adapter;
    /**
     * Starts true and is cleared by each search, so b() acts at most once after each search.
     */
    private boolean searchPending = true;
    private SearchRequester searchPresenter;
    /**
     * Only showMovies changes it, so after an empty page, scroll-end loads stay off until a new
     * search's first page arrives non-empty.
     */
    private boolean hasNoResults;
    private GridLayoutManager layoutManager;
    private String query;
    private RecommendationRequester networkPresenter;
    /**
     * Next page to request. It is reset to 1 for each new query and advanced after each delivered
     * page: when page 1 succeeds, page becomes 2, and the next scroll-end fetch asks for page 2.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        searchPresenter = new SearchRequester(this, this, getClass().getSimpleName());
        networkPresenter = new RecommendationRequester(this, this, getClass().getSimpleName());
        searchHistory = new g(this);
        final SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this);
        // Setup the search view
        mSearchView.a((SearchView.a_2) this);
        mSearchView.a((SearchView.c_2) this);
        suggestionAdapter.a(this);
        mSearchView.a(suggestionAdapter);
        mSearchView.a(R.drawable.ic_arrow_back_black_24dp);
        adapter = new MovieCardAdapter(this, this, false);
        layoutManager = new GridLayoutManager(this, getColumnCount());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mListItemMargin));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(this));
        // Runs last so the adapter, layout manager and views that resetAndFetch uses all exist; it
        // starts the first search with the launch query.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // Without extras, query keeps whatever value it already had.
        if (bundle != null)
            query = bundle.getString(QUERY, "");
        mSearchView.a(query);
        resetAndFetch();
    }

    private int getColumnCount() {
        return getResources().getInteger(R.integer.search_columns_count);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rereads the column count so a configuration-specific resource value applies without
        // rebuilding the grid.
        layoutManager.setSpanCount(getColumnCount());
    }

    /**
     * Acts only when no search is pending: it marks one pending and calls mSearchView.j(). It
     * returns false in every case.
     */
    @Override
    public final boolean b() {
        if (!searchPending) {
            searchPending = true;
            mSearchView.j();
        }
        return false;
    }

    /**
     * Searches the given text, records it in history and returns true.
     */
    @Override
    public final boolean a(String query) {
        search(query, true);
        return true;
    }

    /**
     * Shared by both query callbacks. It stores the query, optionally records it in history,
     * updates the search view, clears the pending flag and restarts from page 1.
     */
    private void search(String query, boolean addToSearchHistory) {
        this.query = query;
        if (addToSearchHistory)
            searchHistory.a(new SearchItem(query));
        mSearchView.m();
        mSearchView.k();
        searchPending = false;
        resetAndFetch();
    }

    private void fetchMovies() {
        showProgress();
        searchPresenter.search(query, page);
    }

    /**
     * Prepares for the first page of a new query. page goes back to 1, the adapter is emptied and
     * scrolled to the top, and every content view is hidden, so only the progress bar shows until
     * a callback arrives.
     */
    private void resetAndFetch() {
        page=1;
        adapter.clear();
        layoutManager.scrollToPositionWithOffset(0, 0);
        mRecyclerView.setVisibility(View.GONE);
        mRecommendedTitle.setVisibility(View.GONE);
        mStatusText.setVisibility(View.GONE);
        fetchMovies();
    }

    /**
     * Puts the suggestion view's text into the search view and searches it without adding another
     * history entry.
     */
    @Override
    public final void a(View v) {
        final String query = SearchTextHelper.getQuery(v);
        mSearchView.a(query);
        search(query, false);
    }

    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showMovies(List<MovieModel> movies) {
        hideProgress();
        mStatusText.setVisibility(View.GONE);
        mRecommendedTitle.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Advanced only on success, so a failed request retries the same page next time.
        page++;
        adapter.addItems(movies);
        hasNoResults = (movies.size() == 0);
    }

    @Override
    public final void showEmptyState() {
        hideProgress();
        mStatusText.setVisibility(View.VISIBLE);
        mRecommendedTitle.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        // Recommendations are requested only for a logged-in user; otherwise the status text stays
        // as the only content.
        AccountManager userStore = AccountManager.getInstance(getActivityContext());
        if (userStore.isLoggedIn()) {
            showProgress();
            networkPresenter.fetch();
        }
    }

    @Override
    public final void showRecommendations(List<MovieModel> items) {
        hideProgress();
        // Clearing first drops any earlier search pages so the grid holds only recommendations. An
        // empty list hides both the title and the grid.
        adapter.clear();
        adapter.addItems(items);
        int visibility = ListUtils.isEmpty(items) ? View.GONE : View.VISIBLE;
        mRecommendedTitle.setVisibility(visibility);
        mRecyclerView.setVisibility(visibility);
    }

    @Override
    public final void onError(String errorMessage, int errorCode, int errorType) {
        hideProgress();
        // Only the progress bar is reset, so the content views keep the state the last success
        // left.
        Snackbar.make(mRootLayout, errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public final void onCardClick(MovieModel model, View view) {
        DetailActivity.openMovieWithTransition(this, model, view);
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // The caller receives mSearchView.f() as text under QUERY with RESULT_OK; the activity
        // then closes with a fade.
        returnIntent.putExtra(QUERY, mSearchView.f().toString());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected final void onFinish() {
        cancelAll(searchPresenter, networkPresenter);
    }

    @Override
    public final void onLoadMore() {
        // Skips the request when the last page was empty, when a page is already loading (progress
        // visible) or when the empty state is showing.
        if(!hasNoResults && mProgressBar.getVisibility() != View.VISIBLE && mStatusText.getVisibility() != View.VISIBLE)
            fetchMovies();
    }


    /**
     * Sends this callback down the same path as the back button.
     */
    @Override
    public final void a() {
        onBackPressed();
    }

    /**
     * Launches the screen for a result, with the given text as its initial query and a fade
     * transition.
     */
    public static void start(Activity activity, int requestCode,String searchKey) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(QUERY, searchKey);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
