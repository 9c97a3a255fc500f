/*
 * Stores every argument of one KidsDownloadScreen call so that call can be run again later with
 * the same values. The untyped invoke unboxes its two arguments and hands them to the typed
 * invoke. The typed invoke passes the eight stored values, the composer and a flags word built
 * from $$changed.
 */
package com.lanlania.garlador.mobile.appdownload.kids.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import app.download2.DownloadAction;
import app.download2.DownloadScreenDimens;
import functions.Callback0;
import functions.Callback1;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class KidsScreenContentLambda implements ComposeFunction2 {
    public final Modifier $modifier;
    public final SnapshotStateList $items;
    public final DownloadScreenDimens $dimens;
    public final Callback1 $onAction;
    public final DownloadAction $action;
    public final Callback0 $onBack;
    public final boolean $isLoading;
    public final boolean $isRefreshing;
    /**
     * Flags captured from the original call. The flags passed on are built from this value, never
     * from the changed argument of either invoke.
     */
    public final int $$changed;

    public KidsScreenContentLambda(Modifier modifier, SnapshotStateList snapshotStateList, DownloadScreenDimens downloadScreenDimens, Callback1 onAction, DownloadAction downloadAction, Callback0 onBack, boolean isLoading, boolean isRefreshing, int changed) {
        this.$modifier = modifier;
        this.$items = snapshotStateList;
        this.$dimens = downloadScreenDimens;
        this.$onAction = onAction;
        this.$action = downloadAction;
        this.$onBack = onBack;
        this.$isLoading = isLoading;
        this.$isRefreshing = isRefreshing;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A null changed fails when unboxed, and non-Composer or non-Integer arguments throw
        // ClassCastException. Unit is returned because the interface method must yield an Object.
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // OR-ing 1 sets the low bit, which Compose treats as a forced call, so the screen runs
        // instead of skipping. For example, a stored 4 becomes 5 before updateChangedFlags adjusts
        // it.
        KidsDownloadScreenKt.KidsDownloadScreen(this.$modifier, this.$items, this.$dimens, this.$onAction, this.$action, this.$onBack, this.$isLoading, this.$isRefreshing, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
