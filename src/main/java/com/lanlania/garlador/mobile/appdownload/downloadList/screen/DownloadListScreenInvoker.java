/*
 * Restart callback for DownloadListScreen: it keeps every argument of one call plus the caller's
 * changed mask. invoke re-calls DownloadListScreen with those arguments, the Composer it receives,
 * and the mask with bit 0 set, passed through updateChangedFlags. It serves a single composable,
 * so unlike DownloadListComposableLambda its fields are typed and need no casts.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import app.download2.DownloadScreenDimens;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

import app.storage.usage.StorageUsageState;

public final class DownloadListScreenInvoker implements ComposeFunction2 {
    public final Modifier modifier;
    public final SnapshotStateList items;
    public final DownloadScreenDimens dimens;
    public final Function1 onAction;
    public final StorageUsageState storageUsageState;
    public final NavigateBackActions navigateBackActions;
    public final Callback0 callback;
    /**
     * Both flags go through untouched as the screen's two trailing boolean parameters, firstOption
     * before secondOption.
     */
    public final boolean firstOption;
    public final boolean secondOption;
    /**
     * Mask captured from the original call and reused unchanged on every restart.
     */
    public final int changed;

    public DownloadListScreenInvoker(Modifier modifier, SnapshotStateList snapshotStateList, DownloadScreenDimens downloadScreenDimens, Function1 function1, StorageUsageState storageUsageState, NavigateBackActions navigateBackActions, Callback0 callback0, boolean firstOption, boolean secondOption, int i) {
        this.modifier = modifier;
        this.items = snapshotStateList;
        this.dimens = downloadScreenDimens;
        this.onAction = function1;
        this.storageUsageState = storageUsageState;
        this.navigateBackActions = navigateBackActions;
        this.callback = callback0;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.changed = i;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg must be a non-null Integer, since it is cast and dereferenced next, but only
        // the stored mask is used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets bit 0 of the stored mask; e.g. 4 becomes 5, and an odd mask is unchanged.
        int i = this.changed | 1;
        Modifier modifier = this.modifier;
        NavigateBackActions navigateBackActions = this.navigateBackActions;
        Callback0 callback0 = this.callback;
        boolean firstOption = this.firstOption;
        boolean secondOption = this.secondOption;
        DownloadListScreenKt.DownloadListScreen(modifier, this.items, this.dimens, this.onAction, this.storageUsageState, navigateBackActions, callback0, firstOption, secondOption, composer, RecomposeScopeImplKt.updateChangedFlags(i));
        return Unit.INSTANCE;
    }
}
