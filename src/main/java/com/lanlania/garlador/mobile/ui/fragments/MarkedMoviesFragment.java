/*
 * Shows the user's marked movies as a paged card list through the list hooks of BaseListFragment.
 * onCreate creates the marked-movies request with the class name as its tag. displayMovies
 * installs the card adapter, and showRefreshing requests the current page. onMoviesLoaded appends
 * each page and reports its size. The fragment also provides its own empty-list message, and
 * tapping a card opens the detail screen with a transition from the card's image.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.common.repository.api.base.BaseMarkedMoviesRequest;
import com.lanlania.garlador.common.repository.api.base.BaseRequest;
import com.lanlania.garlador.common.repository.api.requests.MarkedMoviesRequest;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.activities.DetailActivity;
import com.lanlania.garlador.mobile.ui.adapters.CardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.MoviesCardAdapter;

import java.util.List;

public class MarkedMoviesFragment extends BaseListFragment implements
        BaseMarkedMoviesRequest.Callback,
        CardAdapter.OnCardClickListener {
    
    private final static String TAG = MarkedMoviesFragment.class.getSimpleName();
    
    private MarkedMoviesRequest loader;
    private MoviesCardAdapter adapter;
    
    /* Lifecycle Methods
     * *************************************/
    
    public static MarkedMoviesFragment newInstance() {
        // An empty bundle still gives the fragment non-null arguments.
        Bundle args = new Bundle();
        MarkedMoviesFragment fragment = new MarkedMoviesFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so it already exists when showRefreshing first calls load.
        loader = new MarkedMoviesRequest(getContext(), this, TAG);
    }
    
    /* Implemented Methods
     * *************************************/
    
    @Override
    final void displayMovies(List<MovieModel> movies) {
        adapter = new MoviesCardAdapter(getContext(), movies, this, false);
        // Each call replaces the adapter, and the following hooks all work on the newest one.
        mRecyclerView.setAdapter(adapter);
    }
    
    @Override
    protected final List<MovieModel> getMovies() {
        // Returns the adapter's list, so displayMovies must have run first.
        return adapter.getMovies();
    }

    @Override
    protected final void loadData() {
        // Empties the adapter; the request itself is sent from showRefreshing.
        adapter.clear();
    }

    @Override
    final String getEmptyMessage() {
        // Supplies the no_marked_movies string as this list's empty message.
        return getString(R.string.no_marked_movies);
    }

    @Override
    final void showRefreshing() {
        super.showRefreshing();
        // The base behaviour runs first, then the request for the page number held in the base
        // field.
        loader.load(page);
    }
    
    @Override
    final void releaseResources() {
        super.releaseResources();
        // Cancels this fragment's only request after the base cleanup.
        cancelAll(new BaseRequest[]{loader});
    }
    
    /* Callbacks
     * *************************************/
    
    @Override
    public final void onMoviesLoaded(List<MovieModel> movies) {
        // Pages that arrive while the fragment is inactive are dropped without touching the
        // adapter or the paging state.
        if (isActive()) {
            adapter.addMovies(movies);
            onPageResult(movies.size());
        }
    }
    
    @Override
    public final void onError(String message, int errorCode, int code) {
        // Passes all three error values unchanged to the base error handling.
        onLoadError(message, errorCode, code);
    }
    
    @Override
    public final void onCardClick(MovieModel movie, View imageView) {
        DetailActivity.openMovieWithTransition(getActivity(), movie, imageView);
    }
}
