/*
 * Shows the posts of one category as tabs inside a view pager, with one child page per
 * subcategory. The category id comes from the arguments: for the series id 5 the two tabs are
 * built locally from ids 28 and 27, and otherwise the subcategory list is fetched through the
 * loader and arrives in onCategoriesLoaded or onCategoryError. Either way setupViewPager builds
 * the adapter from the categories field, which is also written to saved state so a recreated
 * fragment skips the fetch. Series tabs open SeriesFragment pages and all other tabs open
 * MoviesFragment pages.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlania.garlador.common.domain.models.PostCategoryModel;
import com.lanlania.garlador.common.repository.api.loaders.CategoryLoader2;
import com.lanlania.garlador.common.repository.api.requests.CategoryRequest;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.util.ErrorCallbacks;
import com.lanlania.garlador.mobile.util.ListUtils;
import com.lanlania.garlador.mobile.util.TabLayoutHelper;
import com.lanlania.garlador.mobile.ui.dialogfragments.ServiceUnavailableDialog;
import com.lanlania.garlador.mobile.ui.widgets.LockableViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Category Fragment
 */

public class CategoryFragment extends BaseFragment
        implements CategoryRequest.CategoryCallback, ErrorCallbacks.RetryCallback {

    /**
     * Category id that puts this fragment into the fixed two-tab series mode.
     */
    static final int CATEGORY_SERIES_ID = 5;
    private static final int CATEGORY_LOCAL_SERIES = 27;
    private static final int CATEGORY_FOREIGN_SERIES = 28;

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.view_pager)
    LockableViewPager mViewPager;

    private CategoryLoader2 categoryLoader;
    private ArrayList<PostCategoryModel> categories;

    private static final String POST_CATEGORY_ID = "POST_CATEGORY_ID";
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int categoryId;
    private boolean isSeriesList;

    public static CategoryFragment newInstance(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt(POST_CATEGORY_ID, categoryId);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) categoryId = getArguments().getInt(POST_CATEGORY_ID, 0);
        isSeriesList = categoryId == CATEGORY_SERIES_ID;
        // The loader is created after categoryId is read, because its tag comes from
        // getRequestTag, which appends that id.
        categoryLoader = new CategoryLoader2(getContext(), this, getRequestTag());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (categories != null) {
            // The adapter reverses its own copy, so this list is stored in the received order,
            // and the restored adapter reverses it again.
            outState.putParcelableArrayList("CATEGORIES", categories);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_view_pager, container, false);
        ButterKnife.bind(this, view);
        // Series mode has only two tabs, so they share the width in fixed mode; other lists keep
        // the mode from the layout and get start-aligned wrap-content params.
        if (isSeriesList) {
            mTabs.setTabMode(TabLayout.MODE_FIXED);
        } else {
            // Apply layout params for tab layout
            mTabs.post(this::applyTabParams);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // Restored categories take priority over both the series defaults and a new fetch.
        if (savedState != null) {
            categories = savedState.getParcelableArrayList("CATEGORIES");
        }
        if (categories != null) {
            this.setupViewPager();
        } else if (isSeriesList) {
            // Example: the list is built as 28 then 27; the adapter reverses it, so tab 0 is 27
            // and the pager opens on the last tab, which is 28.
            categories = new ArrayList<>();
            categories.add(new PostCategoryModel(getString(R.string.foreign_series), CATEGORY_FOREIGN_SERIES));
            categories.add(new PostCategoryModel(getString(R.string.iranian_series), CATEGORY_LOCAL_SERIES));
            this.setupViewPager();
        } else {
            loadCategories();
        }
    }

    /**
     * Runs through mTabs.post, so it takes effect after onCreateView has returned; the params wrap
     * the tab strip and align it to the start edge.
     */
    private void applyTabParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START);
        mTabs.setLayoutParams(layoutParams);
    }

    /**
     * Initialize view pager for injecting fragment tabs
     */
    private void setupViewPager() {
        // A null or empty list falls back to one untitled tab for categoryId itself, so the
        // category's own posts are still shown.
        List<PostCategoryModel> categories = ListUtils.isEmpty(
                this.categories) ? createDefaultCategories() : this.categories;
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(
                this.getChildFragmentManager(), isSeriesList, categories);
        mViewPager.setAdapter(adapter);
        // The check is on the field, not the local list, so the single fallback tab is shown
        // without a tab strip.
        if (ListUtils.isEmpty(this.categories)) {
            mTabs.setVisibility(View.GONE);
        } else {
            mTabs.setVisibility(View.VISIBLE);
            // Example: received [A, B, C] become tabs C, B, A, and the pager opens at index 2,
            // which is A, the first category received.
            mViewPager.setCurrentItem(adapter.getCount() - 1);
            mTabs.setupWithViewPager(mViewPager);

            TabLayoutHelper.setup(mTabs, adapter);
        }
    }

    private List<PostCategoryModel> createDefaultCategories() {
        List<PostCategoryModel> defaultCategories = new ArrayList<>();
        defaultCategories.add(new PostCategoryModel("", categoryId));
        return defaultCategories;
    }

    @Override
    public final void onCategoriesLoaded(ArrayList<PostCategoryModel> categories) {
        hideProgress();
        // Storing the list in the field makes it the one saved in onSaveInstanceState.
        this.categories = categories;
        setupViewPager();
    }

    @Override
    public final void onCategoryError(String error, int tag, int code) {
        hideProgress();

        // Check if server returned Service Unavailable 503
        if (code == 503 && getActivity() != null) {
            // A 503 shows a dialog whose retry fetches the categories again; other errors use the
            // shared error display, which calls back into onRetry.
            ServiceUnavailableDialog.show(getActivity().getSupportFragmentManager(), this::retryCategories);
        } else {
            showError(this, error, tag);
        }
    }

    /**
     * Reload categories
     */
    private void retryCategories() {
        this.loadCategories();
    }

    /**
     * Show Progress Bar
     */
    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hide Progress Bar
     */
    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected final void releaseResources() {
        // BaseFragment.onDetach calls this only when the fragment or its parent is being removed
        // or the activity is finishing; cancelAll skips null loaders.
        cancelAll(categoryLoader);
    }

    /**
     * Load list of categories from api
     */
    private void loadCategories() {
        // The progress bar stays visible until one of the two loader callbacks hides it.
        showProgress();
        categoryLoader.load(categoryId);
    }

    @Override
    public final void onRetry(int resId) {
        this.loadCategories();
    }

    /**
     * Using Request with categoryId TAG
     */
    @Override
    final String getRequestTag() {
        // Example: for id 12 the tag is the class's simple name followed by 12, so onStop in each
        // category fragment cancels only that fragment's own requests.
        return super.getRequestTag() + categoryId;
    }

    /**
     * FragmentStatePagerAdapter
     */
    private static final class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Reversed copy of the categories, or null when none were passed, in which case getCount
         * reports 0.
         */
        private List<PostCategoryModel> items;
        private boolean isSeries;

        CategoryPagerAdapter(FragmentManager fm, boolean isSeries,
                             List<PostCategoryModel> list) {
            super(fm);

            this.items = list == null ? null : new ArrayList<>(list);
            this.isSeries = isSeries;
            if (items != null) {
                // Reverses a copy, so the fragment's categories field keeps the received order.
                Collections.reverse(items);
            }
        }

        @Override
        public final int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Expects position in the range 0 to getCount() minus 1.
            return items.get(position).getName();
        }

        @Override
        public final Fragment getItem(int position) {
            int categoryId = items.get(position).getId();
            return isSeries ? SeriesFragment.newInstance(categoryId) :
                    MoviesFragment.newInstance(categoryId, 0);
        }

        @Override
        public final int getItemPosition(Object object) {
            /**
             * We mark POSITION_NONE as the position of objects so it will be recreated each time we call notifyDataSetChanged.
             */
            return PagerAdapter.POSITION_NONE;
        }
    }
}
