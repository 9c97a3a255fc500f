/*
 * Two-argument callback that redraws one media list row. It captures every input of
 * MediaListHighlightsKt.MediaListRow at construction, and invoke re-calls MediaListRow with them,
 * the composer it receives and flags derived from the captured $$changed. Nothing is recomputed,
 * so the row redraws with the same title, paging source and callbacks it was first given.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.media_list_mo.MediaListDimens;

import kotlin.Unit;

public final class MediaListRowComposable implements dc.p_2 {
    public final androidx.compose.ui.h_2 $modifier;
    public final MediaListDimens $mediaList;
    public final String $title;
    public final boolean $showMore;
    public final long $itemId;
    public final PagingStateSource $pagingItems;
    public final PageItemDisplayType $displayType;
    public final dc.l_2 $onClick;
    public final dc.l_2 $onMore;
    public final dc.l_2 $onAction;
    /**
     * These are the flags captured when the row was first drawn; invoke derives the new flags from
     * this value and not from the Integer it receives.
     */
    public final int $$changed;

    public MediaListRowComposable(androidx.compose.ui.h_2 modifier, MediaListDimens mediaList, String title,
            boolean showMore, long itemId, PagingStateSource pagingItems, PageItemDisplayType displayType,
            dc.l_2 onClick, dc.l_2 onMore, dc.l_2 onAction, int changed) {
        this.$modifier = modifier;
        this.$mediaList = mediaList;
        this.$title = title;
        this.$showMore = showMore;
        this.$itemId = itemId;
        this.$pagingItems = pagingItems;
        this.$displayType = displayType;
        this.$onClick = onClick;
        this.$onMore = onMore;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument is cast unchecked, so a non-composer value throws ClassCastException.
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
        ((Integer) changedArg).getClass();
        // The Integer argument is only cast and dropped, which throws if it is null or of another
        // type. OR-ing 1 sets the lowest bit before R0_2.a: captured 4 (0b100) becomes 5 (0b101),
        // and captured 5 stays 5.
        int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
        // The arguments follow the constructor's order, with the composer and flags added last.
        MediaListHighlightsKt.MediaListRow(this.$modifier, this.$mediaList, this.$title, this.$showMore,
                this.$itemId, this.$pagingItems, this.$displayType, this.$onClick, this.$onMore, this.$onAction,
                composer, changedFlags);
        return Unit.INSTANCE;
    }
}
