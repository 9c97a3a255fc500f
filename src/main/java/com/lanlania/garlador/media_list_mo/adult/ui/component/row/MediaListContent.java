/*
 * Re-runs one of two composables with captured arguments when Compose calls it with a Composer and
 * a changed mask. Variant 0 draws the adult media row and variant 1 draws the kids download list.
 * The constructor chosen fixes the variant. Four shared fields hold different types per variant:
 * dimensions or a snapshot list, a paging source or download dimensions, and a display type or a
 * download action. invoke() casts them back. The changed flags are captured once and reused on
 * every call.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.media_list_mo.MediaListDimens;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.mobile.appdownload.kids.screen.KidsDownloadListKt;

import app.download2.DownloadAction;
import app.download2.DownloadScreenDimens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaListContent implements Function2 {
    // Chooses which of the merged bodies invoke() runs.
    public final int variant;
    public final Modifier modifier;
    public final Object mediaListState;
    public final Object pagingItems;
    public final Function1 onItemClick;
    public final Object displayType;
    public final int changedFlags;

    /**
     * Variant 1 constructor. mediaListState gets the snapshot list, pagingItems the download
     * dimensions, and displayType the download action.
     */
    public MediaListContent(Modifier modifier, SnapshotStateList snapshotStateList, DownloadScreenDimens downloadScreenDimens, Function1 function1, DownloadAction downloadAction, int i) {
        this.variant = 1;
        this.modifier = modifier;
        this.mediaListState = snapshotStateList;
        this.pagingItems = downloadScreenDimens;
        this.onItemClick = function1;
        this.displayType = downloadAction;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // The line after this cast only checks that the second argument is an Integer. A
                // null or non-Integer argument throws, and its value is never read.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets the lowest bit of the captured mask and passes it through
                // updateChangedFlags, so the callee gets the saved flags with that bit forced on.
                // The field itself stays unchanged.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PageItemDisplayType displayType = (PageItemDisplayType) this.displayType;
                Function1 onItemClick = this.onItemClick;
                // The call order differs from the field order: displayType goes before
                // onItemClick.
                AdultMediaRowKt.adultMediaRow(this.modifier, (MediaListDimens) this.mediaListState, (PagingStateSource) this.pagingItems, displayType,
                        onItemClick, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                // Same argument check as variant 0: a null or non-Integer second argument throws.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DownloadScreenDimens pagingItems = (DownloadScreenDimens) this.pagingItems;
                Function1 onItemClick = this.onItemClick;
                DownloadAction downloadAction = (DownloadAction) this.displayType;
                // Here the download action fills the slot that variant 0 uses for the display
                // type, and it is passed after onItemClick.
                KidsDownloadListKt.KidsDownloadList(this.modifier, (SnapshotStateList) this.mediaListState, pagingItems, onItemClick, downloadAction,
                        composer, i);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Variant 0 constructor. It puts dimensions, the paging source and the display type into the
     * shared slots. The last int is the changed mask.
     */
    public MediaListContent(Modifier modifier, MediaListDimens mediaListDimens, PagingStateSource pagingStateSource, PageItemDisplayType pageItemDisplayType, Function1 function1, int i) {
        this.variant = 0;
        this.modifier = modifier;
        this.mediaListState = mediaListDimens;
        this.pagingItems = pagingStateSource;
        this.displayType = pageItemDisplayType;
        this.onItemClick = function1;
        this.changedFlags = i;
    }
}
