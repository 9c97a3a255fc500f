/*
 * Fills the eight view fields of a FeaturedPagerAdapter from one card view and can later null them
 * again. All eight lookups are required, so a card layout missing any of these ids fails at
 * binding time. unbind throws when called a second time.
 */
package com.lanlania.garlador.mobile.ui.pageradapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class FeaturedPagerAdapter_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which the check in unbind uses to spot a second call.
     */
    private FeaturedPagerAdapter target;



    @Override
    @CallSuper
    public void unbind() {
        FeaturedPagerAdapter target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Nulls the adapter's shared fields, whichever page they currently point at.
        target.mHd = null;
        target.mYear = null;
        target.mRate = null;
        target.mTitle = null;
        target.mCover = null;
        target.mBanner = null;
        target.mCardView = null;
        target.mLogo = null;

    }

    @UiThread
    public FeaturedPagerAdapter_ViewBinding(FeaturedPagerAdapter target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the type, so an id bound to a different view class
        // fails here.
        target.mHd = Utils.findRequiredViewAsType(source, R.id.hd, "field 'mHd'", TextView.class);
        target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextView.class);
        target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ImageView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.movie_logo, "field 'mLogo'", ImageView.class);

    }
}
