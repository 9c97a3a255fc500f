/*
 * Hosts the main screen's tabs: a view pager with a tab layout attached to it. The pager adapter
 * builds parallel title and id lists from two string arrays, removes the second entry when no
 * account is logged in, and reverses both lists. onViewCreated then selects the last page, which
 * is the first entry in the arrays. isCancelable is true only on that page or before the pager has
 * an adapter. The id string at each position decides which fragment getItem creates.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlania.garlador.common.repository.preferences.AccountPreferences;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.widgets.LockableViewPager;
import com.lanlania.garlador.mobile.utils.TabLayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class MainFragment extends BaseFragment {

    @BindView(R.id.tabs)
    TabLayout mTabs;

    @BindView(R.id.view_pager)
    LockableViewPager mViewPager;


    public static MainFragment newInstance() {
        return new MainFragment();
    }


    /* Lifecycle Methods
     * *************************************/

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_view_pager, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Update TabLayout params after views drawn
        mTabs.post(() -> applyTabLayoutParams());

        // Setup pager
        TabsPagerAdapter adapter = new TabsPagerAdapter(getContext(), getChildFragmentManager());
        mViewPager.setAdapter(adapter);

        // Initialize TabLayout and attach it to ViewPager
        mTabs.setupWithViewPager(mViewPager);
        // setupWithViewPager creates one tab per page from getPageTitle, so this runs after it,
        // once the tabs exist.
        TabLayoutUtils.setupTabs(mTabs, adapter);

        mTabs.setVisibility(View.VISIBLE);

        // Start from the last tab
        mViewPager.setCurrentItem(adapter.getCount() - 1);
    }


    /* Private Methods
     * *************************************/

    // Update TabLayout params after views drawn
    private void applyTabLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.START
        );
        // These params replace the ones from the layout, so the tabs wrap their content and sit at
        // the start edge of the parent FrameLayout.
        mTabs.setLayoutParams(params);
    }


    /* Override Methods
     * *************************************/

    @Override
    public final boolean isCancelable() {
        boolean cancelable = true;

        // Before the views are bound or the adapter is set, the fragment counts as cancelable.
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            int endTab = mViewPager.getAdapter().getCount() - 1;
            // With five tabs, endTab is 4, and only the page at index 4 allows cancelling.
            cancelable = mViewPager.getCurrentItem() == endTab;
        }

        return cancelable;
    }


    /* Inner Classes
     * *************************************/

    /**
     * ViewPagers' adapter to display multiple categories in as tabs
     */
    private final static class TabsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * titles and ids are parallel: the same index refers to the same tab in both lists.
         */
        private ArrayList<String> titles;
        private ArrayList<String> ids;

        TabsPagerAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);

            Resources res = context.getResources();
            titles = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.main_page_tabs)));
            ids = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.main_page_tabs_id)));

            // Index 1 is removed from both lists before reversing, which keeps them aligned. For
            // example, arrays [A, B, C] become [A, C] and then [C, A]. Both arrays need at least
            // two entries.
            if (!AccountPreferences.getInstance(context).isLoggedIn()) {
                titles.remove(1);
                ids.remove(1);
            }

            // Reverse the order of the tabs
            Collections.reverse(titles);
            // After reversing, position 0 holds the last array entry and the last position holds
            // the first, which is the page onViewCreated selects.
            Collections.reverse(ids);
        }

        @Override
        public final int getCount() {
            return titles.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public final int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page when the data set
            // changes, instead of keeping existing fragments.
            return POSITION_NONE;
        }

        @Override
        public final Fragment getItem(int position) {
            // Switching on the id string picks the fragment type. Ids not listed here fall through
            // to the numeric cases below.
            switch (ids.get(position)) {
                case "0":
                    return TodayFragment.newInstance();

                case "-1":
                    return MarkedMoviesFragment.newInstance();

                case "-2":
                    return SeriesFragment.newInstance(0);

                case "-3":
                    return KidsFragment.newInstance();

                case "1113":
                case "1161":
                case "1095":
                case "1131":
                    // These four ids are passed as the second argument with 0 as the first; for
                    // example, "1161" gives newInstance(0, 1161).
                    return MoviesFragment.newInstance(0, Integer.parseInt(ids.get(position)));

                default:
                    // Any other id is passed as the first argument with 0 as the second; for
                    // example, "42" gives newInstance(42, 0). The id must parse as an integer, or
                    // this throws NumberFormatException.
                    return MoviesFragment.newInstance(Integer.parseInt(ids.get(position)), 0);
            }
        }
    }
}
