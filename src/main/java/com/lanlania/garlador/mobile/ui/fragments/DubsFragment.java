/*
 * Feeds the paged movie grid of BaseListFragment from MovieListLoader and opens a movie's detail
 * screen when its card is tapped. Overriding showRefreshing makes every refresh, retry and
 * load-more request the current page; results are appended to the adapter and reported through
 * onPageResult.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.common.repository.api.loaders.MovieListLoader;
import com.lanlania.garlador.common.repository.api.requests.MovieListRequest;
import com.lanlania.garlador.mobile.ui.activities.DetailActivity;
import com.lanlania.garlador.mobile.ui.adapters.CardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.MovieCardAdapter;

import java.util.List;

/**
 * Fragment which contains list of Dubs
 */

public class DubsFragment extends BaseListFragment implements
    MovieListRequest.MovieListCallback, CardAdapter.CardClickListener {

  private static final String TAG = "DubsFragment";
  private MovieCardAdapter adapter;
  private MovieListLoader loader;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loader = new MovieListLoader(getContext(), this, TAG);
  }

  @Override
  final void displayMovies(List<MovieModel> cacheList) {
    // Replaces any existing adapter; onViewCreated calls this once for each new view.
    adapter = new MovieCardAdapter(getContext(), cacheList, this, false);
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  protected final List<MovieModel> getMovies() {
    return adapter.getItems();
  }

  @Override
  protected final void loadData() {
    // Clears the old items before onRefresh requests page 1, so the refreshed results are not
    // appended to stale ones.
    adapter.clear();
  }

  @Override
  final void showRefreshing() {
    super.showRefreshing();
    // Uses page as it stands: 1 after onRefresh, or the next page once onPageResult has advanced
    // it.
    loader.load(page);
  }

  @Override
  public final void onMoviesLoaded(List<MovieModel> movieModels) {
    // Results that arrive after the fragment has been detached are ignored, so no view is touched.
    if (isActive()) {
      adapter.addItems(movieModels);
      onPageResult(movieModels.size());
    }
  }

  @Override
  public final void onLoadError2(String error, int tag, int code) {
    onLoadError(error, tag, code);
  }

  @Override
  public final void onCardClick(MovieModel movie, View view) {
    // Open Details Activity
    DetailActivity.openMovieWithTransition(getActivity(), movie, view);
  }
}
