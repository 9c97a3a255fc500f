/*
 * Connects a TodayFragment to views found under a root view and reads two resource values into it,
 * then later clears those view references. The constructor fills the fields once. unbind must come
 * after it, at most once, and throws if called again. Required lookups fail when their id is
 * missing from the layout. The indicator, the two lists and the two pagers are optional and stay
 * null when absent, so code using them has to handle null.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.widgets.WrapContentViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class TodayFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; null doubles as the "already unbound" marker
     * checked there.
     */
    private TodayFragment target;



    @Override
    @CallSuper
    public void unbind() {
        TodayFragment target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        // Clearing this reference first means a second unbind hits the check above instead of
        // nulling the fields again.
        this.target = null;

        // Only view fields are cleared; mListMargin and mSliderInterval keep the resource values
        // read by the constructor.
        target.mPlayedTitle = null;
        target.mPreviewTitle = null;
        target.mPlayedList = null;
        target.mProgressBar = null;
        target.mCategoryLayout = null;
        target.mIndicator = null;
        target.mTrailerList = null;
        target.mFeaturedList = null;
        target.mTrailerPager = null;
        target.mFeaturedPager = null;
        target.ribbonImg = null;
        target.ribbonBg = null;
    }

    @UiThread
    public TodayFragment_ViewBinding(TodayFragment target, View source) {
        this.target = target;

        target.mPlayedTitle = Utils.findRequiredViewAsType(source, R.id.played_title, "field 'mPlayedTitle'", TextView.class);
        target.mPreviewTitle = Utils.findRequiredViewAsType(source, R.id.preview_title, "field 'mPreviewTitle'", TextView.class);
        target.mPlayedList = Utils.findRequiredViewAsType(source, R.id.played_list, "field 'mPlayedList'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mCategoryLayout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'mCategoryLayout'", LinearLayout.class);
        // This and the next four lookups are optional: a missing id leaves the field null rather
        // than failing.
        target.mIndicator = Utils.findOptionalViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
        target.mTrailerList = Utils.findOptionalViewAsType(source, R.id.recycler_view_trailer, "field 'mTrailerList'", RecyclerView.class);
        target.mFeaturedList = Utils.findOptionalViewAsType(source, R.id.recycler_view_featured, "field 'mFeaturedList'", RecyclerView.class);
        target.mTrailerPager = Utils.findOptionalViewAsType(source, R.id.view_pager_trailer, "field 'mTrailerPager'", WrapContentViewPager.class);
        target.mFeaturedPager = Utils.findOptionalViewAsType(source, R.id.view_pager_featured, "field 'mFeaturedPager'", WrapContentViewPager.class);
        target.ribbonImg = Utils.findRequiredViewAsType(source, R.id.ribbonImg, "field 'ribbonImg'", ImageView.class);
        // ribbonBg is kept as a plain View, so no type cast is checked for it.
        target.ribbonBg = Utils.findRequiredView(source, R.id.ribbonBg, "field 'ribbonBg'");
        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize converts the dimension to whole pixels for the current screen
        // density.
        target.mListMargin = res.getDimensionPixelSize(R.dimen.list_item_margin);
        target.mSliderInterval = res.getInteger(R.integer.slider_interval);

    }
}
