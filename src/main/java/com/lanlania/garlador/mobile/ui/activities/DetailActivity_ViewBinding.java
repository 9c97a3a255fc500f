/*
 * ButterKnife binding for DetailActivity. The constructor looks up each view under source, assigns
 * it to the activity's field, attaches debounced click listeners for like, dislike and my-list,
 * and reads two resource values. unbind reverses this by clearing every field and listener so the
 * activity no longer holds views. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.compundviews.ProgressBarComplex;

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses a null value here to detect a second
     * call.
     */
    private DetailActivity target;

    /**
     * These three views are kept here because unbind nulls the target's fields before removing the
     * listeners, and only these references can still reach the views at that point.
     */
    private View likeView;
    private View myListView;
    private View dislikeView;

    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, and the quoted field name appears only in that error message.
        target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextView.class);
        target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", TextView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
        target.mLikeRate = Utils.findRequiredViewAsType(source, R.id.like_rate, "field 'mLikeRate'", TextView.class);
        target.mLikeIcon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'mLikeIcon'", ImageView.class);
        target.mAgeRange = Utils.findRequiredViewAsType(source, R.id.age_range, "field 'mAgeRange'", ImageView.class);
        // findRequiredView followed by castView is used where a view needs both a field and a
        // click listener, so the plain View can be kept for unbinding.
        view = Utils.findRequiredView(source, R.id.like, "field 'mLike' and method 'onLikeOrDisLike'");
        target.mLike = Utils.castView(view, R.id.like, "field 'mLike'", ImageView.class);
        likeView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Like and dislike share onLikeOrDisLike and pass the clicked view, so the handler
                // can tell them apart.
                target.onLikeOrDisLike(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ImageView.class);
        target.mDownload = Utils.findRequiredViewAsType(source, R.id.download, "field 'mDownload'", ImageButton.class);
        target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", ProgressBarComplex.class);
        view = Utils.findRequiredView(source, R.id.my_list, "field 'mMyList' and method 'onMyList'");
        target.mMyList = Utils.castView(view, R.id.my_list, "field 'mMyList'", ImageButton.class);
        myListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onMyList takes no argument, so the clicked view is not forwarded.
                target.onMyList();
            }
        });
        view = Utils.findRequiredView(source, R.id.dislike, "field 'mDislike' and method 'onLikeOrDisLike'");
        target.mDislike = Utils.castView(view, R.id.dislike, "field 'mDislike'", ImageView.class);
        dislikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLikeOrDisLike(p0);
            }
        });
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ViewGroup.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mWatchMovie = Utils.findRequiredViewAsType(source, R.id.watch_movie, "field 'mWatchMovie'", AppCompatButton.class);
        target.purchasedMovieDurationTxt = Utils.findRequiredViewAsType(source, R.id.purchasedMovieDurationTxt, "field 'purchasedMovieDurationTxt'", TextView.class);
        target.mUnpublishedTxt = Utils.findRequiredViewAsType(source, R.id.un_published_txt, "field 'mUnpublishedTxt'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize rounds to whole pixels for the current display density and keeps a
        // nonzero dimension at least 1 pixel.
        target.mListItemMargin = res.getDimensionPixelSize(R.dimen.list_item_margin);
        target.mColorAnimationDuration = res.getInteger(R.integer.color_animation_duration);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        if (target == null) {
            // A second call to unbind fails here instead of clearing an already reset binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mYear = null;
        target.mRate = null;
        target.mDuration = null;
        target.mLikeRate = null;
        target.mLikeIcon = null;
        target.mAgeRange = null;
        target.mLike = null;
        target.mTitle = null;
        target.mCover = null;
        target.mBanner = null;
        target.mDownload = null;
        target.downloadProgress = null;
        target.mMyList = null;
        target.mDislike = null;
        target.mDescription = null;
        target.mRootLayout = null;
        target.mProgressBar = null;
        target.mWatchMovie = null;
        target.purchasedMovieDurationTxt = null;
        target.mUnpublishedTxt = null;

        // Removing the listeners stops the views from referencing the anonymous listeners, which
        // hold the activity as target.
        likeView.setOnClickListener(null);
        likeView = null;
        myListView.setOnClickListener(null);
        myListView = null;
        dislikeView.setOnClickListener(null);
        dislikeView = null;
    }
}
