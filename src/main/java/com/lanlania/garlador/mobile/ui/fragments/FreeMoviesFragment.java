/*
 * Shows free movies as a paged card list through the list hooks of BaseListFragment. onCreate
 * creates the request with this fragment as its callback and the class name as its tag.
 * displayMovies installs the card adapter, and showRefreshing asks the request for the current
 * page. onMoviesLoaded appends each page to the adapter and reports its size back. Tapping a card
 * opens the detail screen with a transition from the card's image.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.common.repository.api.base.BaseFreeMoviesRequest;
import com.lanlania.garlador.common.repository.api.base.BaseRequest;
import com.lanlania.garlador.common.repository.api.requests.FreeMoviesRequest;
import com.lanlania.garlador.mobile.ui.activities.DetailActivity;
import com.lanlania.garlador.mobile.ui.adapters.CardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.MoviesCardAdapter;

import java.util.List;

/**
 * Displays the free movies.
 */
public class FreeMoviesFragment extends BaseListFragment implements
        BaseFreeMoviesRequest.Callback,
        CardAdapter.OnCardClickListener {

    private final static String TAG = FreeMoviesFragment.class.getSimpleName();

    private FreeMoviesRequest loader;
    private MoviesCardAdapter adapter;


    /* Lifecycle Methods
     * *************************************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new FreeMoviesRequest(getContext(), this, TAG);
    }


    /* Implemented Methods
     * *************************************/

    @Override
    final void displayMovies(List<MovieModel> movies) {
        // A new adapter replaces any earlier one, and the later hooks in this class all work on
        // this adapter field.
        adapter = new MoviesCardAdapter(getContext(), movies, this, false);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected final List<MovieModel> getMovies() {
        // Reads the list from the adapter, so displayMovies must have run before this is called.
        return adapter.getMovies();
    }

    @Override
    protected final void loadData() {
        // Clears the adapter's cards; it does not start a request.
        adapter.clear();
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
        // Cancels this fragment's only request after the base cleanup has run.
        cancelAll(new BaseRequest[]{loader});
    }


    /* Callbacks
     * *************************************/

    @Override
    public final void onMoviesLoaded(List<MovieModel> movies) {
        // Results that arrive while the fragment is not active are dropped, so neither the adapter
        // nor the paging state changes.
        if (isActive()) {
            adapter.addMovies(movies);
            onPageResult(movies.size());
        }
    }

    @Override
    public final void onError(String message, int errorCode, int code) {
        onLoadError(message, errorCode, code);
    }

    @Override
    public final void onCardClick(MovieModel movie, View imageView) {
        DetailActivity.openMovieWithTransition(getActivity(), movie, imageView);
    }
}
