/*
 * Shows a serial's detail page as one horizontal row of episode cards per season. The first loaded
 * item goes through the parent DetailActivity, and its post models become the season list. For a
 * serial, each season is then fetched by post id one after another; each reply adds a titled row
 * and starts the next fetch. A non-serial item shows its posts as a single untitled row. Errors
 * after the first load offer a reload of the current season rather than failing the page.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlania.garlador.common.domain.a.MovieCardModel;
import com.lanlania.garlador.common.domain.models.MovieInfoModel;
import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.b.ListUtils;
import com.lanlania.garlador.mobile.components.SpaceItemDecoration;
import com.lanlania.garlador.mobile.ui.adapters.CardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.EpisodeAdapter;
import com.lanlania.garlador.mobile.ui.dialogfragments.ServiceUnavailableDialog;

import java.util.List;

/**
 * Serial Detail page.
 * Shows the season {@link MovieInfoModel posts} and their episodes.
 */
public class SerialDetailActivity extends DetailActivity implements CardAdapter.CardClickListener {

    @BindView(R.id.main_content)
    LinearLayout mMainContent;

    private List<MovieInfoModel> seasons;
    /**
     * Index of the season being fetched. It only grows, so rows are added in list order.
     */
    private int seasonIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_serial);
        ButterKnife.bind(this);
        setWatchButtonVisible(false);
        mDescription.setVisibility(View.GONE);
        loadFromIntent(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the loaded item under the "MOVIE" key before the parent saves its own state.
        outState.putParcelable("MOVIE", movie);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onMovieLoaded(MovieInfoModel model) {
        // movie is null only for the first reply, which the parent handles before seasons are read
        // from it.
        if (movie == null) {
            super.onMovieLoaded(model);
            seasons = movie.getPostModels();
            if(ListUtils.isEmpty(seasons)) return;
            if (MovieCardModel.isSerial(movie.getPostTypeSlug())) {
                reloadMovie();
            } else {
                addSeasonView(movie.getPostModels(),null);
            }
        } else {
            hideProgress();
            addSeasonView(model.getPostModels(), model.getName());
            // With three seasons, the replies for seasons 0, 1 and 2 move the index to 1, 2 and 3.
            // Only the first two of those replies start another fetch.
            seasonIndex++;
            if (seasonIndex < seasons.size()) {
                reloadMovie();
            }
        }
    }

    @Override
    public final void onError(String errorMessage, int errorCode, int statusCode) {
        if (movie == null) {
            super.onError(errorMessage, errorCode, statusCode);
        } else {
            // A 503 opens the service-unavailable dialog, whose callback reloads the current
            // season. Other errors hide progress and offer a retry that does the same.
            if (statusCode == 503) {
                ServiceUnavailableDialog.show(getSupportFragmentManager(), this::updateLikeIcons);
            } else {
                hideProgress();
                showRetrySnackbar(R.string.retry, errorMessage, this::onRetryClicked);
            }
        }
    }

    private void updateLikeIcons() {
        reloadMovie();
    }

    private void onRetryClicked(View view) {
        reloadMovie();
    }

    private void reloadMovie() {
        showProgress();
        try {
            // An out-of-range index is caught and ignored, so no request starts.
            movieInfoRequest.fetch(seasons.get(seasonIndex).getPostId());
        }catch(IndexOutOfBoundsException e){
            // no season at this index
        }
    }

    private void addSeasonView(List<MovieInfoModel> episodeModels, String seasonTitle) {
        // Inflated without attaching so the row gets mMainContent's layout params, then added
        // below the earlier rows.
        View view = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_serial_season, mMainContent, false);
        final TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(seasonTitle);
        // The title takes the year label's text colors.
        title.setTextColor(mYear.getTextColors());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mListItemMargin));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new EpisodeAdapter(getActivityContext(), episodeModels, this, true));
        mMainContent.addView(view);
    }

    @Override
    public final void onCardClick(MovieModel model, View view) {
        DetailActivity.openMovieWithTransition(this, model, view);
    }
}
