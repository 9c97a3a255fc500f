/*
 * Shows the episodes of one season as a horizontal list and opens the detail screen when an
 * episode is tapped. newInstance stores the season id in the arguments, and onCreate reads it,
 * builds the request with this fragment as its callback and, on re-creation, restores the list
 * saved under a key made from the class name and season id. onViewCreated attaches an adapter over
 * that list. onActivityCreated starts a load only when nothing was restored. The request answers
 * through showEpisodes, onLoadFailed or onError, and each of these hides the progress bar.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlania.garlador.common.domain.models.MovieInfoModel;
import com.lanlania.garlador.common.repository.api.base.BaseEpisodesRequest;
import com.lanlania.garlador.common.repository.api.requests.EpisodesRequest;
import com.lanlania.garlador.mobile.Garlador;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.components.SpacingItemDecoration;
import com.lanlania.garlador.mobile.ui.activities.DetailActivity;
import com.lanlania.garlador.mobile.ui.adapters.EpisodesAdapter;
import com.lanlania.garlador.mobile.utils.ListUtils;

import java.util.List;

public class EpisodesFragment extends Fragment implements
        BaseEpisodesRequest.Callback,
        EpisodesAdapter.OnEpisodeClickListener {

    private final static String TAG = EpisodesFragment.class.getSimpleName();
    /**
     * Bundle key that newInstance writes the season id under and onCreate reads it back from.
     */
    private static final String SEASON_ID = "SEASON_ID";

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindDimen(R.dimen.list_item_margin)
    int mListMargin;

    private EpisodesRequest loader;
    private int seasonId;
    private List<MovieInfoModel> episodes;
    private EpisodesAdapter adapter;


    public static EpisodesFragment newInstance(int seasonId) {
        Bundle args = new Bundle();
        args.putInt(SEASON_ID, seasonId);
        EpisodesFragment fragment = new EpisodesFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /* Lifecycle Methods
     * *************************************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are set only in newInstance, so the fragment must be created there.
        // seasonId has to be read before getCacheKey is used on the next line.
        seasonId = getArguments().getInt(SEASON_ID);
        // The cache key is the class simple name followed by the season id. For example, season 12
        // gives "EpisodesFragment12", so each season keeps its own saved list.
        loader = new EpisodesRequest(getContext(), this, getCacheKey());

        if (savedInstanceState != null) {
            // The list is restored only on re-creation, using the same key that
            // onSaveInstanceState writes, which lets onActivityCreated skip the network load.
            episodes = Garlador.getCommonHelper().restoreList(getCacheKey());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the adapter's current episodes, not the episodes field, because callbacks replace
        // the adapter's content without updating that field.
        Garlador.getCommonHelper().saveList(getCacheKey(), adapter.getEpisodes());
        super.onSaveInstanceState(outState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_episodes,
                container,
                false
        );

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(),
                LinearLayoutManager.HORIZONTAL,
                false
        );

        RecyclerView.ItemDecoration decoration = new SpacingItemDecoration(mListMargin, true);
        mRecyclerView.addItemDecoration(decoration);
        // Tells RecyclerView that changes in the item count do not change the size of the list
        // view itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        // episodes is null on first creation and holds the restored list after re-creation, and
        // the adapter starts from whichever of the two it gets.
        adapter = new EpisodesAdapter(episodes, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A restored, non-empty list is shown as it is. A null or empty one shows the progress bar
        // and requests the season.
        if (ListUtils.isEmpty(episodes)) {
            mProgressBar.setVisibility(View.VISIBLE);
            loader.load(seasonId);
        }
    }


    /* Private Methods
     * *************************************/

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    private String getCacheKey() {
        return TAG + seasonId;
    }


    /* Callbacks
     * *************************************/

    @Override
    public final void showEpisodes(MovieInfoModel model) {
        hideProgress();
        // Replaces the adapter's content with the post models carried by the loaded model.
        adapter.setEpisodes(model.getPostModels());
    }

    @Override
    public final void onLoadFailed() {
        // A failed load only hides the progress bar, and the list keeps whatever it already
        // showed.
        hideProgress();
    }

    @Override
    public final void onError(String message, int errorCode, int code) {
        hideProgress();
    }


    @Override
    public final void onEpisodeClick(MovieInfoModel movie) {
        DetailActivity.openMovie(getActivity(), movie);
    }
}
