/*
 * Replays one of two twelve-argument row composables with saved inputs each time Compose invokes
 * it with a Composer and a changed mask. Variant 0 draws AdvertisementMediaRow, and any other
 * value draws MediaRowKt2.MediaRow. The fields and constructor have the same shape as
 * MediaRowContent, with the variant given last after the changed flags. The two classes differ
 * only in their call targets.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.media_list_mo.MediaListDimens;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaRowSwitchContent implements Function2 {
    // Chooses which of the merged bodies invoke() runs.
    public final int variant;
    public final Modifier modifier;
    public final MediaListDimens mediaListState;
    public final String rowTitle;
    public final boolean showTitle;
    public final long contentId;
    public final PagingStateSource pagingItems;
    public final PageItemDisplayType displayType;
    public final Function1 onItemClick;
    public final Function1 onMoreClick;
    public final Function1 onBottomReached;
    public final int changedFlags;

    /**
     * i is the changed mask and i2 is the variant. Passing them in the wrong order still compiles
     * but picks the wrong row or the wrong flags.
     */
    public MediaRowSwitchContent(Modifier modifier, MediaListDimens mediaListDimens, String str, boolean z, long j, PagingStateSource pagingStateSource, PageItemDisplayType pageItemDisplayType, Function1 function1, Function1 function12, Function1 function13, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.mediaListState = mediaListDimens;
        this.rowTitle = str;
        this.showTitle = z;
        this.contentId = j;
        this.pagingItems = pagingStateSource;
        this.displayType = pageItemDisplayType;
        this.onItemClick = function1;
        this.onMoreClick = function12;
        this.onBottomReached = function13;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // The Composer cast precedes the switch, so both variants fail the same way on a wrong
        // first argument.
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0: {
                ((Integer) obj2).getClass();
                // The saved mask gets its lowest bit set and goes through updateChangedFlags. The
                // result is a local value, and the field is untouched.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 onMoreClick = this.onMoreClick;
                Function1 onBottomReached = this.onBottomReached;
                // Arguments are passed in field order, followed by the composer and the derived
                // mask.
                AdvertisementMediaRowKt.AdvertisementMediaRow(this.modifier, this.mediaListState, this.rowTitle, this.showTitle, this.contentId, this.pagingItems, this.displayType, this.onItemClick, onMoreClick, onBottomReached, composer, i);
                return Unit.INSTANCE;
            }
            // Reached for every variant except 0.
            default: {
                ((Integer) obj2).getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 onMoreClick = this.onMoreClick;
                Function1 onBottomReached = this.onBottomReached;
                // Same twelve arguments as the advertisement row, so both targets must keep
                // matching signatures.
                MediaRowKt2.MediaRow(this.modifier, this.mediaListState, this.rowTitle, this.showTitle, this.contentId, this.pagingItems, this.displayType, this.onItemClick, onMoreClick, onBottomReached, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
