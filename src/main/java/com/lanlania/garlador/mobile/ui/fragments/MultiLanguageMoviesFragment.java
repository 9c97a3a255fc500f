/*
 * Shows a paged list of movie cards fed by a single ExclusiveMoviesLoader that is created in
 * onCreate with the class name as its request tag. showRefreshing calls the base and then asks the
 * loader for the current page. Each result is appended to the adapter in onMoviesLoaded and its
 * size is reported to onPageResult. Errors go to onLoadError, card taps open the detail screen,
 * and releaseResources cancels the loader after the base cleanup.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.common.repository.api.loaders.ExclusiveMoviesLoader;
import com.lanlania.garlador.common.repository.api.base.RibbonCallback;
import com.lanlania.garlador.mobile.ui.activities.DetailActivity;
import com.lanlania.garlador.mobile.ui.adapters.CardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.MovieCardAdapter;

import java.util.List;

/**
 * Fragment to display multi language movies
 */

public class MultiLanguageMoviesFragment extends BaseListFragment implements RibbonCallback.LanguageMoviesCallback, CardAdapter.CardClickListener {
    /**
     * Passed to the loader as its request tag.
     */
    private static final String TAG = MultiLanguageMoviesFragment.class.getSimpleName();

    /**
     * Adapter to handle movies
     */
    private MovieCardAdapter adapter;
    /**
     * Loader to load movies
     */
    private ExclusiveMoviesLoader loader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Initialize loader
        loader = new ExclusiveMoviesLoader(getContext(), this, TAG);
    }

    @Override
    final void displayMovies(List<MovieModel> movies) {
        //Setup the adapter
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
        // The base runs first, then the loader is asked for the page number held by the base
        // class.
        super.showRefreshing();
        //Load data from loader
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
        //Open the detail activity of the {@code movie} with transition animation
        DetailActivity.openMovieWithTransition(getActivity(), movie, view);
    }

    @Override
    final void releaseResources() {
        super.releaseResources();
        // Base cleanup runs before this fragment's loader is cancelled.
        cancelAll(loader);
    }
}
