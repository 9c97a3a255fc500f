package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.mobile.utils.ListUtils;
import com.lanlania.garlador.mobile.ui.activities.DetailActivity;
import com.lanlania.garlador.mobile.ui.adapters.CardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.MovieCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to hold a list of movie in card view
 * Note: this fragment is used as a page of {@link MyMoviesFragment}
 */

public class MyMoviesListFragment extends BaseListFragment implements CardAdapter.CardClickListener {
    /**
     * Adapter
     */
    private MovieCardAdapter adapter;


    /**
     * @param movies Movies to display
     * @return Fragment instance
     */
    public static MyMoviesListFragment newInstance(List<MovieModel> movies) {
        Bundle args = new Bundle();
        MyMoviesListFragment fragment = new MyMoviesListFragment();
        // Null or empty lists store no key. The copy is needed because the bundle only accepts an
        // ArrayList.
        if (!ListUtils.isEmpty(movies)) {
            args.putParcelableArrayList("MOVIES", new ArrayList<>(movies));
        }
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment has no loader; its movies come only from the arguments.
        isLoading = true;
    }

    @Override
    final void displayMovies(List<MovieModel> movies) {
        //Setup list adapter
        if (getArguments() != null) {
            // newInstance always sets arguments, so this replaces the list passed in. Without a
            // "MOVIES" key, movies becomes null.
            movies = getArguments().getParcelableArrayList("MOVIES");
        }
        adapter = new MovieCardAdapter(getContext(), movies, this, false);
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
    public final void onCardClick(MovieModel movie, View view) {
        //Open detail activity from {@code movie} as given {@code view} show transition animation
        DetailActivity.openMovieWithTransition(getActivity(), movie, view);
    }

    @Override
    final boolean isCacheEnabled() {
        return false;
    }
}
