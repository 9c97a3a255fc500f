/*
 * Forwards an item id, an optional second id and a label to showDownloadStatus on the fragment's
 * M() result, but only when that result implements ProgressListener; otherwise invoke does
 * nothing.
 */
package com.lanlania.garlador.mobile.appdownload.kids;

import androidx.fragment.app.r_2;

import functions.Callback0;

import app.listeners.ProgressListener;

import kotlin.Unit;

public final class ShowDownloadStatusAction implements Callback0 {
    public final long itemId;
    public final DownloadListKidsFragment fragment;
    public final String label;
    public final Long secondaryId;

    public ShowDownloadStatusAction(DownloadListKidsFragment downloadListKidsFragment, long j, String str, Long l) {
        this.itemId = j;
        this.fragment = downloadListKidsFragment;
        this.label = str;
        this.secondaryId = l;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        r_2 host = this.fragment.M();
        ProgressListener progressListener = host instanceof ProgressListener ? (ProgressListener) host : null;
        if (progressListener != null) {
            long j = this.itemId;

            Long l = this.secondaryId;
            // A null secondaryId is sent as -1, so itemId 42 with no second id calls
            // showDownloadStatus(42, -1, label).
            progressListener.showDownloadStatus(j, l != null ? l.longValue() : -1L, this.label);
        }
        return unit;
    }
}
