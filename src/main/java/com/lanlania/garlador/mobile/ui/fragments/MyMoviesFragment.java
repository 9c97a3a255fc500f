/*
 * Shows the user's purchased movies as tabs: one per purchased category plus an all-movies tab. On
 * a fresh start it loads the categories first. When they arrive it prepends the all-movies entry
 * and loads the movies, and once the movies arrive setupTabs builds a TabPagerAdapter over both
 * lists. Both lists stay in fields and are saved in the instance state, so a recreated fragment
 * reloads only what is missing. Each page is a MyMoviesListFragment holding the movies whose
 * categories include that tab's id.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.common.domain.models.PostCategoryModel;
import com.lanlania.garlador.common.repository.api.loaders.PurchasedCategoriesLoader;
import com.lanlania.garlador.common.repository.api.loaders.PurchasedMoviesLoader;
import com.lanlania.garlador.common.repository.api.base.PurchasedCategoriesCallbacks;
import com.lanlania.garlador.common.repository.api.base.PurchasedMoviesCallbacks;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.utils.ErrorCallbacks;
import com.lanlania.garlador.mobile.ui.dialogfragments.ServiceUnavailableDialog;
import com.lanlania.garlador.mobile.ui.widgets.LockableViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment to show the purchased movies in a list
 */

public class MyMoviesFragment extends BaseFragment implements PurchasedCategoriesCallbacks.CategoriesListener, PurchasedMoviesCallbacks.MoviesListener, ErrorCallbacks.RetryCallback {

    /**
     * Movies list to prevent extra loading while orientation changed
     */
    private ArrayList<MovieModel> movies;
    /**
     * Categories list to prevent extra loading while orientation changed
     */
    private ArrayList<PostCategoryModel> categories;


    /**
     * Loaders
     */
    private PurchasedCategoriesLoader categoriesLoader;
    private PurchasedMoviesLoader purchasedMoviesLoader;

    /**
     * Views
     */
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.empty)
    TextView mEmpty;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.view_pager)
    LockableViewPager mViewPager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request tag 1 goes to the movie loader and 0 to the category loader; onRetryRequested
        // maps these same values back to the two loads.
        purchasedMoviesLoader = new PurchasedMoviesLoader(getContext(), this, getRequestTag(), 1);
        categoriesLoader = new PurchasedCategoriesLoader(getContext(), this, getRequestTag(), 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Inflate view & initialize views
        View view = inflater.inflate(R.layout.fragment_tab_view_pager, container, false);
        ButterKnife.bind(this, view);
        mEmpty.setText(R.string.empty_bought_movie_tip);
        // Posted, so the tab layout params are replaced later on the UI thread rather than during
        // onCreateView.
        mTabs.post(this::alignTabsStart);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without saved state the full chain starts: categories, then movies, then tabs.
        if (savedInstanceState == null) {
            loadCategories();
        } else {
            //Recover from saved instance
            movies = savedInstanceState.getParcelableArrayList("LIST");
            categories = savedInstanceState.getParcelableArrayList("CATEGORIES");

            // Restoring resumes at the first missing step: no categories reloads everything,
            // categories without movies reloads only the movies, and both present rebuild the tabs
            // with no request.
            if (categories == null)
                loadCategories();
            else if (movies == null)
                loadMovies();
            else
                setupTabs();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TabPagerAdapter reverses this same list in place once movies are loaded. Saving a reversed
        // copy then keeps the list in load order, and the adapter reverses it again on restore.
        ArrayList<PostCategoryModel> savedCategories = categories == null ? null : new ArrayList<>(categories);
        // Example: a stored list [Drama, Action, All], already reversed by the adapter, is saved
        // as [All, Action, Drama]; while movies is null the adapter has not run, so the list is
        // saved unchanged.
        if (savedCategories != null && movies != null)
            Collections.reverse(savedCategories);
        // The keys must match those read in onActivityCreated; a null list is saved as null and
        // triggers the matching reload on restore.
        outState.putParcelableArrayList("LIST", movies);
        outState.putParcelableArrayList("CATEGORIES", savedCategories);
        super.onSaveInstanceState(outState);
    }

    /**
     * Align tabs to the start of the view port
     */
    private void alignTabsStart() {
        // WRAP_CONTENT width with Gravity.START keeps the tab strip at the start edge instead of
        // stretching it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START);
        mTabs.setLayoutParams(layoutParams);
    }

    /**
     * Load categories using {@link #categoriesLoader}
     */
    private void loadCategories() {
        // The spinner stays visible through the following movie load; only onMoviesLoaded,
        // onNoData and onError hide it.
        showProgress();
        categoriesLoader.load();
    }

    /**
     * Load movies using {@link #purchasedMoviesLoader}
     */
    private void loadMovies() {
        showProgress();
        purchasedMoviesLoader.load();
    }

    /**
     * Show progress
     */
    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hide progress
     */
    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Setup tabs by attaching them to the {@link #mViewPager} via {@link TabPagerAdapter}
     */
    private void setupTabs() {
        // The adapter reverses categories in place, and this is the same list object as the field,
        // so the all-movies entry added at index 0 becomes the last page.
        TabPagerAdapter adapter = new TabPagerAdapter(categories, movies, getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs.setupWithViewPager(mViewPager);
        //Use a custom view for each tab
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab t = mTabs.getTabAt(i);
            if (t != null) {
                t.setCustomView(R.layout.layout_custom_tab);
                //Set title for adapted View
                t.setText(adapter.getPageTitle(i));
            }
        }
        // Example: loaded [Action, Drama] becomes [All, Action, Drama], is reversed to [Drama,
        // Action, All], and item 2, the all-movies tab, is selected.
        mViewPager.setCurrentItem(adapter.getCount() - 1);
        mTabs.setVisibility(View.VISIBLE);
    }


    @Override
    public final void onMoviesLoaded(ArrayList<MovieModel> list) {
        hideProgress();
        // Stored before setupTabs so the adapter and onSaveInstanceState work on the same list.
        movies = list;
        //Show movies in tabs
        setupTabs();
    }

    @Override
    public final void onCategoriesLoaded(ArrayList<PostCategoryModel> list) {
        // Hides the empty tip in case an earlier onNoData showed it.
        mEmpty.setVisibility(View.GONE);
        categories = list;
        //Prepend "all movies" item to categories
        PostCategoryModel allMoviesCategory = new PostCategoryModel(getString(R.string.all_movies), 0);
        // Id 0 marks the all-movies entry, for which TabPagerAdapter.getItem returns the
        // unfiltered list; the progress bar is left showing because loadMovies follows.
        categories.add(0, allMoviesCategory);
        //Load movies
        loadMovies();
    }

    @Override
    public final void onNoData() {
        // Only swaps the spinner for the empty tip; no tabs are built.
        hideProgress();
        mEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(String message, int errorResId, int requestTag) {
        hideProgress();
        // A 503 tag with an attached activity shows the service-unavailable dialog, whose action
        // calls retry; any other failure goes through showError with this fragment as the retry
        // callback.
        if (requestTag == 503 && getActivity() != null) {
            ServiceUnavailableDialog.show(getActivity().getSupportFragmentManager(), () -> retry(errorResId));
        } else {
            showError(this, message, errorResId);
        }
    }

    /**
     * Retry the previous operation identified by {@code requestTag}
     *
     * @param requestTag Request identifier
     */
    private void retry(int requestTag) {
        onRetryRequested(requestTag);
    }

    @Override
    protected final void releaseResources() {
        // Cancels outstanding requests of both loaders.
        cancelAll(purchasedMoviesLoader, categoriesLoader);
    }

    @Override
    public final void onRetryRequested(int requestTag) {
        // Tag 0 reloads the categories; tag 1 and any unknown tag fall through to reloading the
        // movies.
        switch (requestTag) {
            case 0:
                loadCategories();
                break;
            default:
            case 1:
                loadMovies();
                break;
        }
    }


    /**
     * Builds one page per category. The constructor reverses the given category list in place, so
     * the caller's list is reordered as well.
     */
    private static final class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<MovieModel> movies;
        private List<PostCategoryModel> categories;

        TabPagerAdapter(List<PostCategoryModel> categories, List<MovieModel> movies, FragmentManager fm) {
            super(fm);
            this.movies = movies;
            this.categories = categories;
            if (this.categories != null)
                Collections.reverse(this.categories);
        }

        @Override
        public final int getCount() {
            // A null category list yields zero pages.
            return categories == null ? 0 : categories.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }

        @Override
        public final Fragment getItem(int position) {
            // Id 0 gives the full movie list. Any other id keeps each movie with at least one
            // category of that id, and the break stops a movie from being added twice. Example:
            // A{3}, B{3,7}, C{7} with id 7 gives [B, C].
            int id = categories.get(position).getId();
            List<MovieModel> filtered = null;
            if (id == 0) {
                filtered = movies;
            } else {
                filtered = new ArrayList<>();
                for (MovieModel movie : movies) {
                    for (PostCategoryModel c : movie.getPostCategories()) {
                        if (c.getId() == id) {
                            filtered.add(movie);
                            break;
                        }
                    }
                }
            }
            return MyMoviesListFragment.newInstance(filtered);
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so pages are recreated rather than reused.
            return POSITION_NONE;
        }
    }
}
