/*
 * Shows kids' movies as a paged card list through the list hooks of BaseListFragment. newInstance
 * attaches an empty arguments bundle, and onCreate creates the request with this fragment as its
 * callback and the base request tag. showRefreshing loads the current page. onMoviesLoaded appends
 * that page to the adapter built in displayMovies and reports the page's size. Card taps open the
 * detail screen with a transition from the card's image.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.common.repository.api.base.BaseKidsMoviesRequest;
import com.lanlania.garlador.common.repository.api.base.BaseRequest;
import com.lanlania.garlador.common.repository.api.requests.KidsMoviesRequest;
import com.lanlania.garlador.mobile.ui.activities.DetailActivity;
import com.lanlania.garlador.mobile.ui.adapters.CardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.MoviesCardAdapter;

import java.util.List;

public class KidsFragment extends BaseListFragment implements
        BaseKidsMoviesRequest.Callback,
        CardAdapter.OnCardClickListener {

    private KidsMoviesRequest loader;
    private MoviesCardAdapter adapter;


    public static KidsFragment newInstance() {
        // The bundle is empty but ensures getArguments is not null.
        Bundle args = new Bundle();
        KidsFragment fragment = new KidsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /* Lifecycle Methods
     * *************************************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag comes from getRequestTag instead of a class-name constant.
        loader = new KidsMoviesRequest(getContext(), this, getRequestTag());
    }


    /* Implemented Methods
     * *************************************/

    @Override
    final void displayMovies(List<MovieModel> movies) {
        adapter = new MoviesCardAdapter(getContext(), movies, this, false);
        // Each call installs a fresh adapter, and getMovies, loadData and onMoviesLoaded all work
        // on it.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected final List<MovieModel> getMovies() {
        // Depends on the adapter that displayMovies creates.
        return adapter.getMovies();
    }

    @Override
    protected final void loadData() {
        // Clears the cards already shown; the next request is sent from showRefreshing.
        adapter.clear();
    }

    @Override
    final void showRefreshing() {
        super.showRefreshing();
        // The base behaviour runs first, then the request for the current page number.
        loader.load(page);
    }

    @Override
    protected final void releaseResources() {
        // Cancels the kids request through the base cancelAll.
        cancelAll(new BaseRequest[]{loader});
    }


    /* Callbacks
     * *************************************/

    @Override
    public final void onMoviesLoaded(List<MovieModel> movies) {
        // Results that arrive while the fragment is inactive are ignored before the adapter is
        // touched.
        if (!isActive()) {
            return;
        }
        adapter.addMovies(movies);
        // The size of the page just added is passed back to the base paging logic.
        onPageResult(movies.size());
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
