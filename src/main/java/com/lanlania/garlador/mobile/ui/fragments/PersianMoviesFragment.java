/*
 * Shows a paged list of movie cards from a PersianMoviesLoader that is created in onCreate.
 * showRefreshing asks the loader for the base class's current page. While the fragment is active,
 * onMoviesLoaded appends each page to the adapter and reports its size through onPageResult. Load
 * errors go to onLoadError, card taps open the detail screen, and releaseResources cancels the
 * loader after the base cleanup.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.common.repository.api.loaders.PersianMoviesLoader;
import com.lanlania.garlador.common.repository.api.base.TrailersCallback;
import com.lanlania.garlador.mobile.ui.activities.DetailActivity;
import com.lanlania.garlador.mobile.ui.adapters.CardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.MovieCardAdapter;

import java.util.List;

/**
 * Fragment to display Persian movies
 */

public class PersianMoviesFragment extends BaseListFragment implements TrailersCallback.PersianMoviesCallback, CardAdapter.CardClickListener {
    private static final String TAG = MultiLanguageMoviesFragment.class.getSimpleName();

    /**
     * Adapter
     */
    private MovieCardAdapter adapter;
    /**
     * Loader
     */
    private PersianMoviesLoader loader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Initialize loader
        loader = new PersianMoviesLoader(getContext(), this, TAG);
    }

    @Override
    final void displayMovies(List<MovieModel> movies) {
        //Setup adapter
        adapter = new MovieCardAdapter(getContext(), movies, this, false);
        // getMovies and loadData dereference adapter, so they rely on displayMovies having run
        // first.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected final List<MovieModel> getMovies() {
        return adapter.getMovies();
    }

    @Override
    protected final void loadData() {
        //Clear items
        adapter.clear();
    }

    @Override
    final void showRefreshing() {
        super.showRefreshing();
        // The base runs first, then the loader is asked for the page number held by the base
        // class.
        loader.load(page);
    }

    @Override
    public final void onMoviesLoaded(List<MovieModel> movies) {
        // Pages arriving after the fragment is inactive are discarded without touching the
        // adapter.
        if (!isActive()) return;
        adapter.addMovies(movies);
        //Report the page result to base class
        onPageResult(movies.size());

    }

    @Override
    public final void onError(String message, int errorResId, int requestTag) {
        onLoadError(message, errorResId, requestTag);
    }

    @Override
    public final void onCardClick(MovieModel movie, View view) {
        //Open detail activity from {@code movie} with transition animation from given {@code view}
        DetailActivity.openMovieWithTransition(getActivity(), movie, view);
    }

    @Override
    final void releaseResources() {
        super.releaseResources();
        // Base cleanup runs before the loader's requests are cancelled.
        cancelAll(loader);
    }
}
