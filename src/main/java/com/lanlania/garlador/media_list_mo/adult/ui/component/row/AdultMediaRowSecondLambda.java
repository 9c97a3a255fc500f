/*
 * Captures the arguments of ContinuationRowSection so the row can be re-run with a new Composer.
 * invoke casts its first argument to the Composer, ignores the second, and forwards the modifier,
 * list state, title, media id, paging source, display type and both click callbacks unchanged.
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

public final class AdultMediaRowSecondLambda implements Function2 {

    public final Modifier modifier;
    /**
     * Named delegation but typed MediaListState; it is passed on as is.
     */
    public final MediaListState delegation;

    public final String title;

    public final long mediaId;

    public final PagingStateSource pagingItems;

    public final PageItemDisplayType displayType;

    public final Function1 onItemClick;

    /**
     * A second one-argument callback, kept apart from onItemClick and passed right after it.
     */
    public final Function1 onMoreClick;

    public final int flags;

    public AdultMediaRowSecondLambda(Modifier modifier, MediaListState delegation, String title, long mediaId, PagingStateSource pagingItems, PageItemDisplayType displayType, Function1 onItemClick, Function1 onMoreClick, int flags) {
        this.modifier = modifier;
        this.delegation = delegation;
        this.title = title;
        this.mediaId = mediaId;
        this.pagingItems = pagingItems;
        this.displayType = displayType;
        this.onItemClick = onItemClick;
        this.onMoreClick = onMoreClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // flags | 1 sets the lowest bit before updateChangedFlags; for example, stored flags of 14
        // become 15.
        ContinuationRowKt.ContinuationRowSection(modifier, delegation, title, mediaId, pagingItems, displayType, onItemClick, onMoreClick, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
