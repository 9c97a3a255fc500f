/*
 * Restart callback for four composables, chosen by kind: DownloadListContent, ColdStartGrid,
 * ActionButtons and AddToPlaylistContent. Each constructor stores one call's arguments in shared
 * untyped slots together with the caller's changed mask. invoke casts the slots back in the order
 * that constructor filled them and re-calls the same composable with the Composer it receives and
 * the stored mask with bit 0 set, passed through updateChangedFlags. Slot meaning differs by kind:
 * data is a SnapshotStateList for kind 0 but AddToPlaylistDimens for kind 3, so a constructor and
 * its branch must change together.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import app.download.state.ActionButtonUiState;

import app.collections.immutable.ImmutableListWithBuilder;

import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl;
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartDimens;
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartGridKt;
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.button.ActionButtonsKt;
import com.lanlania.garlador.playlist_dialog.playlist.add.AddToPlaylistContentKt;
import com.lanlania.garlador.playlist_dialog.playlist.add.AddToPlaylistDimens;

import app.download2.DownloadAction;
import app.download2.DownloadScreenDimens;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Function;
import kotlin.Unit;

import app.storage.usage.StorageUsageState;

public final class DownloadListComposableLambda implements ComposeFunction2 {
    // Selects which composable invoke() restarts.
    public final int kind;
    public final Modifier modifier;
    public final Object data;
    public final Object config;
    /**
     * Typed as kotlin.Function because it holds a Function1 for kinds 0, 1 and 3 but a Callback0
     * for kind 2; lambda likewise holds a Callback0 or a ComposableLambdaImpl.
     */
    public final Function callback;
    public final Object value;
    public final Object extra;
    public final Function lambda;
    /**
     * Changed mask from the original call, reused unchanged on every restart.
     */
    public final int changed;

    /**
     * Kind 0: arguments of DownloadListContent, with the StorageUsageState in value and the
     * DownloadAction in extra.
     */
    public DownloadListComposableLambda(Modifier modifier, SnapshotStateList snapshotStateList, DownloadScreenDimens downloadScreenDimens, Function1 function1, StorageUsageState storageUsageState, DownloadAction downloadAction, Callback0 callback0, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.data = snapshotStateList;
        this.config = downloadScreenDimens;
        this.callback = function1;
        this.value = storageUsageState;
        this.extra = downloadAction;
        this.lambda = callback0;
        this.changed = i;
    }

    /**
     * Kind 1: arguments of ColdStartGrid; the String goes into value and the content lambda into
     * lambda.
     */
    public DownloadListComposableLambda(Modifier modifier, PagingStateSource pagingStateSource, ColdStartDimens coldStartDimens, String str, Function1 function1, Function1 function12, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.kind = 1;
        this.modifier = modifier;
        this.data = pagingStateSource;
        this.config = coldStartDimens;
        this.value = str;
        this.callback = function1;
        this.extra = function12;
        this.lambda = composableLambdaImpl;
        this.changed = i;
    }

    /**
     * Though declared third, this sets kind 3, which invoke handles in its default branch; kind 2
     * belongs to the ActionButtons constructor below.
     */
    public DownloadListComposableLambda(Modifier modifier, AddToPlaylistDimens addToPlaylistDimens, ImmutableListWithBuilder immutableListWithBuilder, PaginationImpl paginationImpl, Callback0 callback0, Function1 function1, Callback0 callback02, int i) {
        this.kind = 3;
        this.modifier = modifier;
        this.data = addToPlaylistDimens;
        this.config = immutableListWithBuilder;
        this.value = paginationImpl;
        this.lambda = callback0;
        this.callback = function1;
        this.extra = callback02;
        this.changed = i;
    }

    /**
     * Kind 2: the five callbacks are stored in lambda, config, callback, value, extra, and case 2
     * passes them back in that same order.
     */
    public DownloadListComposableLambda(Modifier modifier, ActionButtonUiState actionButtonUiState, Callback0 callback0, Callback0 callback02, Callback0 callback03, Callback0 callback04, Callback0 callback05, int i) {
        this.kind = 2;
        this.modifier = modifier;
        this.data = actionButtonUiState;
        this.lambda = callback0;
        this.config = callback02;
        this.callback = callback03;
        this.value = callback04;
        this.extra = callback05;
        this.changed = i;
    }

    /**
     * Every branch returns Unit; the composable's own arguments come from the fields, not from the
     * two parameters.
     */
    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                // changedArg must be a non-null Integer, as the cast and dereference on the next
                // line throw otherwise, yet its value is ignored in favor of the stored mask.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // OR-ing 1 sets bit 0; e.g. a stored mask of 6 becomes 7, and an odd mask stays
                // the same before updateChangedFlags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DownloadAction downloadAction = (DownloadAction) this.extra;
                Callback0 callback0 = (Callback0) this.lambda;
                DownloadListContentKt.DownloadListContent(this.modifier, (SnapshotStateList) this.data, (DownloadScreenDimens) this.config, (Function1) this.callback, (StorageUsageState) this.value, downloadAction, callback0, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.lambda;
                // ColdStartGrid takes the String before the two Function1 slots, matching the
                // kind-1 constructor's order.
                ColdStartGridKt.ColdStartGrid(this.modifier, (PagingStateSource) this.data, (ColdStartDimens) this.config, (String) this.value, (Function1) this.callback, (Function1) this.extra, composableLambdaImpl, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Callback0 callback04 = (Callback0) this.value;
                Callback0 callback05 = (Callback0) this.extra;
                ActionButtonsKt.ActionButtons(this.modifier, (ActionButtonUiState) this.data, (Callback0) this.lambda, (Callback0) this.config, (Callback0) this.callback, callback04, callback05, composer, flags);
                return Unit.INSTANCE;
            }
            // Reached for kind 3, the AddToPlaylistContent call; any other unexpected kind would
            // land here too.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function1 = (Function1) this.callback;
                Callback0 callback02 = (Callback0) this.extra;
                // The pagination object sits in value and the first Callback0 in lambda, as the
                // kind-3 constructor stored them.
                AddToPlaylistContentKt.AddToPlaylistContent(this.modifier, (AddToPlaylistDimens) this.data, (ImmutableListWithBuilder) this.config, (PaginationImpl) this.value, (Callback0) this.lambda, function1, callback02, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
