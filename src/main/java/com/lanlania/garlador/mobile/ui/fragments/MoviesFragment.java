/*
 * Shows a paged list of movie cards for either a category or a group, chosen by the ids given to
 * newInstance. initialize reads the arguments. onCreate then creates at most one loader,
 * preferring the category when it is non-zero. showRefreshing asks that same loader for the
 * current page. Pages come back through onMoviesLoaded or onMoviesPageLoaded: each is appended to
 * the adapter and its size is passed to onPageResult, while failures go to onLoadError.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.common.repository.api.loaders.CategoryMoviesLoader;
import com.lanlania.garlador.common.repository.api.loaders.GroupMoviesLoader;
import com.lanlania.garlador.common.repository.api.base.GroupMoviesContract;
import com.lanlania.garlador.common.repository.api.base.RibbonLoaderCallback;
import com.lanlania.garlador.mobile.ui.activities.DetailActivity;
import com.lanlania.garlador.mobile.ui.adapters.CardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.MovieCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to display list of movies
 * Act as UI for {@link CategoryMoviesLoader} & {@link GroupMoviesLoader}
 */

public class MoviesFragment extends BaseListFragment implements GroupMoviesContract.GroupMoviesCallback, RibbonLoaderCallback.CategoryMoviesCallback, CardAdapter.CardClickListener {

    /**
     * Adapters
     */
    private MovieCardAdapter adapter;
    /**
     * Loaders
     */
    private CategoryMoviesLoader categoryLoader;
    /**
     * onCreate creates at most one of the two loaders, so the other stays null; which one exists
     * depends on category and group.
     */
    private GroupMoviesLoader groupLoader;
    /**
     * Arguments
     */
    private int category;
    /**
     * Always 2 when built through newInstance; it is passed to the category loader and is part of
     * the request tag.
     */
    private int postType;
    private int group;


    /**
     * Create instance
     *
     * @param category Category id
     * @param group Group id if {@code category} is 0
     * @return Fragment instance
     */
    public static MoviesFragment newInstance(int category, int group) {
        // The values go into the arguments Bundle so initialize can read them back under the same
        // three keys.
        Bundle args = new Bundle();
        args.putInt("KEY_CATEGORY", category);
        args.putInt("KEY_GROUP", group);
        args.putInt("POST_TYPE", 2);
        MoviesFragment moviesFragment = new MoviesFragment();
        moviesFragment.setArguments(args);
        return moviesFragment;
    }

    @Override
    protected final void initialize() {
        super.initialize();
        //Get arguments
        category = getArguments().getInt("KEY_CATEGORY");
        // getArguments is dereferenced without a check, so the fragment must be created with
        // arguments, as newInstance does; a missing key reads as 0.
        group = getArguments().getInt("KEY_GROUP");
        postType = getArguments().getInt("POST_TYPE");
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Assign loader based on arguments
        if (category != 0) {
            // This branch reads category and group, so they must already hold the values set in
            // initialize; when both are 0 no loader is created and showRefreshing requests
            // nothing.
            categoryLoader = new CategoryMoviesLoader(getContext(), this, getRequestTag());
        } else if (group != 0) {
            groupLoader = new GroupMoviesLoader(getContext(), this, getRequestTag());
        }
    }

    @Override
    final void displayMovies(List<MovieModel> movies) {
        //Setup adapter
        adapter = new MovieCardAdapter(getContext(), movies, this, false);
        // getMovies and loadData dereference adapter, so they rely on displayMovies having
        // assigned it first.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected final List<MovieModel> getMovies() {
        return adapter.getMovies();
    }

    @Override
    protected final void loadData() {
        //Clear adapter items
        adapter.clear();
    }

    /**
     * Example: with base tag T, category 5, post type 2 and group 0 the tag is "T.5.2.0", so
     * fragments for different categories or groups get distinct tags.
     */
    @Override
    final String getRequestTag() {
        //Generate request tag based on arguments
        return super.getRequestTag() + "." + category + "." + postType + "." + group;
    }

    @Override
    protected final void showRefreshing() {
        super.showRefreshing();
        // Uses the same priority as onCreate, so the call reaches the loader that was actually
        // created; page is held by the base class.
        if (category != 0) {
            categoryLoader.load(category, postType, page);
        } else if (group != 0) {
            groupLoader.load(group, page);
        }
    }

    @Override
    public final void onMoviesLoaded(List<MovieModel> movies) {
        // Results arriving after the fragment stops being active are dropped, so neither the
        // adapter nor the base class is touched.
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
    protected final void releaseResources() {
        // Both fields are passed; only the one created in onCreate was set.
        cancelAll(categoryLoader);
        cancelAll(groupLoader);
    }

    @Override
    public final void onCardClick(MovieModel movie, View view) {
        //Open detail activity for the clicked movie
        DetailActivity.openMovieWithTransition(getActivity(), movie, view);
    }

    @Override
    public final void onMoviesPageLoaded(ArrayList<MovieModel> movies, int page) {
        // Handled like onMoviesLoaded; the page argument is ignored and only the count of movies
        // received is reported.
        if (!isActive()) return;
        adapter.addMovies(movies);
        //Report the page result to base class
        onPageResult(movies.size());
    }
}
