/*
 * On each click, ignores the clicked view and calls Q on the object returned by the fragment's own
 * Q method.
 */
package com.lanlania.garlador.mobile.kids.series;

import android.view.View;

public final class KidsSeriesClickListener implements View.OnClickListener {
    public final KidsSeriesFragment fragment;

    public KidsSeriesClickListener(KidsSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.Q().Q();
    }
}
