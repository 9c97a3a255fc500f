/*
 * Panel that shows a title's seasons as tabs over a ViewPager, with one EpisodesFragment page per
 * season. showSeasons either uses the seasons already in the model or fetches them by post id
 * through DownloadLinkRequest. Both paths meet in onEpisodesLoaded, which hides the progress bar
 * and builds the pager. The close button only forwards to the SeasonListener set through
 * setListener.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlania.garlador.common.domain.models.MovieInfoModel;
import com.lanlania.garlador.common.repository.api.requests.DownloadLinkRequest;
import com.lanlania.garlador.common.repository.api.contracts.EpisodesCallbacks;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.utils.ListUtils;
import com.lanlania.garlador.mobile.utils.TabLayoutHelper;

import java.util.Collections;
import java.util.List;

public class SeasonsFragment extends BaseFragment implements EpisodesCallbacks.EpisodesCallback {

    private static final String TAG = "SeasonsFragment";

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.tab_layout)
    ViewGroup mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private SeasonListener listener;
    private DownloadLinkRequest seasonsRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request reports back through this fragment's EpisodesCallback methods.
        seasonsRequest = new DownloadLinkRequest(getContext(), this, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not derived from the
        // container.
        View view = View.inflate(getContext(), R.layout.layout_seasons_bottom_sheet, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.action_close)
    void onClose() {
        // With no listener set, the close button does nothing.
        if (listener != null)
            listener.dismiss();
    }

    // Loads the seasons first when the model does not carry them yet
    public final void showSeasons(MovieInfoModel movieDetails) {
        // ListUtils.isEmpty decides between fetching and showing. The progress bar appears only on
        // the fetch path, and every callback hides it again.
        if (ListUtils.isEmpty(movieDetails.getPostModels())) {
            mProgressBar.setVisibility(View.VISIBLE);
            seasonsRequest.request(movieDetails.getPostId());
        } else {
            onEpisodesLoaded(movieDetails);
        }
    }

    public final void setListener(SeasonListener listener) {
        this.listener = listener;
    }

    private void setupPager(List<MovieInfoModel> seasons) {
        SeasonsPagerAdapter adapter = new SeasonsPagerAdapter(getChildFragmentManager(), seasons);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
        // The adapter has reversed the list, so the last page is the first entry of the list
        // passed in. For [S1, S2, S3] the pages are S3, S2, S1, and page 2 (S1) is selected.
        mViewPager.setCurrentItem(adapter.getCount() - 1);
        mTabs.setupWithViewPager(mViewPager);
        TabLayoutHelper.attach(mTabs, adapter);
        mTabLayout.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onEpisodesLoaded(MovieInfoModel result) {
        hideProgress();
        // setupPager also sets this visible.
        mTabLayout.setVisibility(View.VISIBLE);
        setupPager(result.getPostModels());
    }

    @Override
    public final void onLoadCancelled() {
        hideProgress();
    }

    @Override
    public final void onError(String message, int httpCode, int garladorCode) {
        // Only the progress bar is hidden; the tabs stay as they were and no message is shown.
        hideProgress();
    }

    @Override
    final void releaseResources() {
        super.releaseResources();
        // Cancels the season fetch if it is still running.
        cancelAll(seasonsRequest);
    }

    interface SeasonListener {

        void dismiss();

    }

    private static final class SeasonsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The constructor reverses this list object in place, so the list the caller passed
         * changes order too.
         */
        private List<MovieInfoModel> seasons;

        SeasonsPagerAdapter(FragmentManager fm, List<MovieInfoModel> seasons) {
            super(fm);
            this.seasons = seasons;
            // A null list is not reversed and leaves the count at 0.
            if (seasons != null)
                Collections.reverse(seasons);
        }

        @Override
        public final int getCount() {
            return seasons == null ? 0 : seasons.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Positions follow the reversed order.
            return seasons.get(position).getName();
        }

        @Override
        public final Fragment getItem(int position) {
            // Each page is created from the season's post id alone.
            return EpisodesFragment.newInstance(seasons.get(position).getPostId());
        }
    }
}
