/*
 * Captures one set of row arguments and renders one of three row composables from them, chosen by
 * mode. invoke casts its first argument to the Composer and ignores the second. All three targets
 * take the same ten stored values in the same order, so the branches differ only in which
 * composable they call.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.media_list_mo.MediaListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdultMediaRowSectionLambda implements Function2 {
    // Selects which row composable this lambda renders.
    public final int mode;

    public final Modifier modifier;
    /**
     * Named delegation but typed MediaListState; it is passed on as is.
     */
    public final MediaListState delegation;
    public final String title;
    public final boolean enabled;
    public final long mediaId;
    public final PagingStateSource pagingItems;
    public final PageItemDisplayType displayType;
    public final Function1 onItemClick;
    public final Function1 onMoreClick;
    /**
     * A one-argument function like the two click callbacks, passed last before the Composer.
     */
    public final Function1 onRetry;
    public final int flags;

    public AdultMediaRowSectionLambda(Modifier modifier, MediaListState delegation, String title, boolean enabled, long mediaId, PagingStateSource pagingItems, PageItemDisplayType displayType, Function1 onItemClick, Function1 onMoreClick, Function1 onRetry, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.delegation = delegation;
        this.title = title;
        this.enabled = enabled;
        this.mediaId = mediaId;
        this.pagingItems = pagingItems;
        this.displayType = displayType;
        this.onItemClick = onItemClick;
        this.onMoreClick = onMoreClick;
        this.onRetry = onRetry;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (mode) {
            case 0:
                // flags | 1 sets the lowest bit before updateChangedFlags in every branch; for
                // example, stored flags of 4 become 5.
                MediaRowKt.MediaRow(modifier, delegation, title, enabled, mediaId,
                        pagingItems, displayType, onItemClick, onMoreClick, onRetry, (Composer) o,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            // Mode 1 renders PagedMediaRow from the same arguments.
            case 1:
                PagedMediaRowKt.PagedMediaRow(modifier, delegation, title, enabled, mediaId,
                        pagingItems, displayType, onItemClick, onMoreClick, onRetry, (Composer) o,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            // Mode 2 and every other value not 0 or 1 render ExclusiveContentRow.
            default:
                ExclusiveContentRowKt.ExclusiveContentRow(modifier, delegation, title, enabled,
                        mediaId, pagingItems, displayType, onItemClick, onMoreClick, onRetry,
                        (Composer) o, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }

    }
}
