/*
 * Connects EpisodesFragment's annotated fields to its layout and clears them again. The
 * constructor looks up the progress bar and the list by id, failing if either is missing or of the
 * wrong type. It also reads the list margin dimension as a whole number of pixels. unbind nulls
 * the two view fields and can run only once.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class EpisodesFragment_ViewBinding implements Unbinder {
    private EpisodesFragment target;

    @UiThread
    public EpisodesFragment_ViewBinding(EpisodesFragment target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        // The margin is a primitive copied from resources, so unbind leaves it in place.
        target.mListMargin = source.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
    }

    @Override
    @CallSuper
    public void unbind() {
        EpisodesFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mRecyclerView = null;
    }
}
