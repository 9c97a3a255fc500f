/*
 * Shows a paged grid of movies that refreshes on a swipe and loads further pages as the list
 * scrolls. Subclasses supply the adapter through displayMovies and the item list through
 * getMovies, usually start the fetch by overriding showRefreshing, and report back through
 * onPageResult or onLoadError. The page counter and the isLoading flag are shared state: onRefresh
 * resets the page to 1, each successful result advances it, and an empty page stops further
 * loading. The current items are cached under the request tag when state is saved and handed back
 * to displayMovies when the view is recreated.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.mobile.Garlador;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.util.ErrorCallbacks;
import com.lanlania.garlador.mobile.util.ListUtils;
import com.lanlania.garlador.mobile.components.EndlessScrollListener;
import com.lanlania.garlador.mobile.components.SpaceItemDecoration;
import com.lanlania.garlador.mobile.ui.dialogfragments.ServiceUnavailableDialog;
import com.lanlania.garlador.mobile.ui.widgets.SwipeLayout;

import java.util.List;

/**
 * Base class for Fragments contains List of items
 */

public abstract class BaseListFragment extends BaseFragment implements
         SwipeRefreshLayout.OnRefreshListener, ErrorCallbacks.RetryCallback,
        EndlessScrollListener.LoadMoreListener {

    @BindView(R.id.empty_text)
    TextView mEmptyText;
    @BindView(R.id.swipe_layout)
    SwipeLayout mSwipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindDimen(R.dimen.list_item_margin) int mListItemMargin;

    /**
     * 1-based number of the next page to request; saved in onSaveInstanceState and read back from
     * the "PAGE" key in onCreate.
     */
    int page = 1;
    /**
     * Set when the last page came back empty, and while it is true onLoadMore does nothing;
     * onRefresh does not clear it, only a later onPageResult with a nonzero count does.
     */
    boolean isLoading;
    private GridLayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
        // Restoring the counter lets a recreated list continue from the page after the last one
        // loaded.
        if (savedInstanceState != null) page = savedInstanceState.getInt("PAGE");
    }

    protected void initialize() { }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The list goes to a helper keyed by getRequestTag rather than into the Bundle;
        // onViewCreated reads it back only when there is saved state.
        if (isCacheEnabled()) {
            Garlador.getCommonHelper().putList(getRequestTag(), getMovies());
        }
        outState.putInt("PAGE", this.page);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);

        // Use empty message from child class
        mEmptyText.setText(getEmptyMessage());

        return view;
    }

    /**
     * Subclasses may return another layout, but it must still contain the three views bound above.
     */
    @LayoutRes
    int getLayoutRes() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // cacheList stays null on a first creation, when there is no saved state to restore from.
        List<MovieModel> cacheList = null;
        if (isCacheEnabled() && savedInstanceState!=null) {
            // Extract movies from cache
            cacheList = Garlador.getCommonHelper().getList(getRequestTag());
        }

        // Initialize layout Manager
        layoutManager = new GridLayoutManager(getContext(), getSpanCount());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        // Implement Endless scrolling
        EndlessScrollListener mScrollListener =
                new EndlessScrollListener(this);
        mRecyclerView.addOnScrollListener(mScrollListener);

        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mListItemMargin, true));
        // displayMovies must create the adapter here, before onActivityCreated calls getMovies.
        displayMovies(cacheList);
    }

    abstract void displayMovies(@Nullable List<MovieModel> cacheList);

    int getSpanCount() {
        return getResources().getInteger(R.integer.columns_count);
    }

    String getEmptyMessage() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set on refresh listener
        mSwipeLayout.setOnRefreshListener(this);

        // Check if cached list is empty then reload from api
        boolean isEmpty = ListUtils.isEmpty(getMovies());
        // An empty or missing cached list triggers a full reload from page 1; a restored non-empty
        // list is shown as it is.
        if (isEmpty) {
            onRefresh();
        }
    }

    protected abstract List<MovieModel> getMovies();

    protected abstract void loadData();

    /**
     * Only shows the spinner here; subclasses override it to also request the current page, so
     * every caller in this class doubles as a fetch.
     */
    void showRefreshing() {
        mSwipeLayout.setRefreshing(true);
    }

    @Override
    public final void onLoadMore() {
        // Skips when the last page was empty or progress is already showing, so repeated scroll
        // events do not start a second request.
        if (!isLoading && !mSwipeLayout.isRefreshing()) {
            showRefreshing();
        }
    }

    /**
     * Called from child classes on Page loaded successfully
     */
    final void onPageResult(int count) {
        hideRefreshing();
        page++;
        // Example: a first page of 20 items moves page from 1 to 2 and leaves isLoading false; a
        // later page of 0 items sets it true and paging stops.
        isLoading = count == 0;

        // Check if list is empty then display an empty message
        mEmptyText.setVisibility(!TextUtils.isEmpty(getEmptyMessage()) &&
                (ListUtils.isEmpty(getMovies())) ?
                        View.VISIBLE : View.GONE);
    }

    final void onLoadError(String error, int tag, int code) {
        // Check if fragment is active
        if (!isActive()) return;
        hideRefreshing();

        // Check if server returned Service Unavailable 503
        if (code == 503 && getActivity() != null) {
            // A 503 shows a dialog whose retry calls reload, which asks for the current page again
            // without changing page.
            ServiceUnavailableDialog.show(getActivity().getSupportFragmentManager(), this::reload);
        } else {
            // Other errors go to the shared error display with this fragment as the retry
            // callback, so onRetry fires the same request again.
            showError(this, error, tag);
        }
    }

    /**
     * Reload current page
     */
    private void reload() {
        showRefreshing();
    }

    /**
     * Hide refresh progress
     */
    private void hideRefreshing() {
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The column count comes from a resource that can differ by configuration, so the existing
        // grid is updated in place.
        layoutManager.setSpanCount(getSpanCount());
    }

    @Override
    public final void onRetry(int tag) {
        showRefreshing();
    }

    @Override
    public void onRefresh() {
        // page is reset before showRefreshing, which in subclasses fetches the current page;
        // loadData runs first so subclasses can clear old items before the new page arrives.
        page = 1;
        layoutManager.scrollToPositionWithOffset(0, 0);
        loadData();
        showRefreshing();
    }

    /**
     * Child classes can override this for cancel list caching
     */
    boolean isCacheEnabled() {
        return true;
    }
}
