/*
 * Shows one category of series as a paged list on top of BaseListFragment, taking its layout and
 * column count from resources. The category comes from the arguments, is read in initialize, and
 * goes into both the request tag and each load call. showRefreshing starts a SeriesLoader load for
 * the current page, and onMoviesLoaded appends the results to the adapter and reports their count.
 * Clicking a card opens DetailActivity with three shared views.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.common.repository.api.requests.SeriesLoader;
import com.lanlania.garlador.common.repository.api.contracts.SeriesCallbacks;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.activities.DetailActivity;
import com.lanlania.garlador.mobile.ui.adapters.MovieBigCardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.MovieListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SeriesFragment extends BaseListFragment implements SeriesCallbacks.SeriesCallback,
        MovieBigCardAdapter.MovieClickListener {

    private SeriesCallbacks loader;
    private MovieListAdapter adapter;

    private int category;

    public static SeriesFragment newInstance(int category) {
        Bundle args = new Bundle();
        // Read back under the same key in initialize. A missing key gives category 0.
        args.putInt("KEY_CATEGORY", category);
        SeriesFragment fragment = new SeriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initialize() {
        super.initialize();
        if (getArguments() != null)
            category = getArguments().getInt("KEY_CATEGORY");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag includes category, so it ends in ".0" if category has not been read from the
        // arguments yet.
        loader = new SeriesLoader(getContext(), this, getRequestTag());
    }

    @Override
    final void displayMovies(List<MovieModel> movies) {
        // Replaces any earlier adapter. getMovies and loadData depend on this having run, because
        // it is the only place adapter is set.
        adapter = new MovieListAdapter(getContext(), movies, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected final List<MovieModel> getMovies() {
        return adapter.getMovies();
    }

    @Override
    protected final void loadData() {
        // Only empties the list; the fetch itself starts in showRefreshing.
        adapter.clear();
    }

    @Override
    final String getRequestTag() {
        // With a base tag "X" and category 3 this gives "X.3", so loads for different categories
        // carry different tags.
        return super.getRequestTag() + "." + category;
    }

    @Override
    protected final void showRefreshing() {
        super.showRefreshing();
        loader.load(category, page);
    }

    @Override
    public final void onMoviesLoaded(ArrayList<MovieModel> result) {
        // Results that arrive while the fragment is not active are dropped without calling
        // onPageResult.
        if (!isActive())
            return;
        adapter.addMovies(result);
        // Passes the number of items received to onPageResult.
        onPageResult(result.size());
    }

    @Override
    public final void onError(String message, int httpCode, int garladorCode) {
        onLoadError(message, httpCode, garladorCode);
    }

    @Override
    final int getLayoutRes() {
        return R.layout.fragment_series;
    }

    @Override
    final int getSpanCount() {
        return getResources().getInteger(R.integer.serial_columns_count);
    }

    @Override
    protected final void releaseResources() {
        cancelAll(loader);
    }

    @Override
    public final void onMovieClick(MovieModel movie, View sharedView1, View sharedView2, View sharedView3) {
        DetailActivity.openMovieWithThreeViews(getActivity(), movie, sharedView1, sharedView2, sharedView3);
    }
}
