/*
 * MediaListRow, GeneralMediaRow and PagedMediaRow each take the same ten row arguments in the same
 * order, followed by the composer and flags. That lets one set of fields serve all three. The kind
 * comes from the constructor's last parameter and never changes afterwards. Each invoke recomputes
 * the flags from the captured $$changed rather than from the Integer it is given.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.media_list_mo.MediaListDimens;

import kotlin.Unit;

/* Recomposition lambda shared by three media row composables; $kind selects which one is redrawn. */
public final class MediaRowSwitchComposable implements dc.p_2 {
    /**
     * 0 selects MediaListRow, 1 selects GeneralMediaRow, and every other value, including
     * negatives, selects PagedMediaRow.
     */
    public final int $kind;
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
     * These flags are captured at construction; each branch ORs in bit 0 before passing the result
     * to R0_2.a.
     */
    public final int $$changed;

    public MediaRowSwitchComposable(androidx.compose.ui.h_2 modifier, MediaListDimens mediaList, String title,
            boolean showMore, long itemId, PagingStateSource pagingItems, PageItemDisplayType displayType,
            dc.l_2 onClick, dc.l_2 onMore, dc.l_2 onAction, int changed, int kind) {
        this.$kind = kind;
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
        int kind = this.$kind;
        // The composer is cast before the switch, so a wrong argument type throws whatever the
        // kind is.
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
        switch (kind) {
            case 0:
                {
                    ((Integer) changedArg).getClass();
                    // Each branch repeats the same Integer cast and flag step; e.g. captured 6
                    // (0b110) becomes 7 (0b111).
                    int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
                    MediaListHighlightsKt.MediaListRow(this.$modifier, this.$mediaList, this.$title, this.$showMore,
                            this.$itemId, this.$pagingItems, this.$displayType, this.$onClick, this.$onMore,
                            this.$onAction, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ((Integer) changedArg).getClass();
                    int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
                    // Same argument list as case 0; only the target composable differs.
                    GeneralMediaRowKt.GeneralMediaRow(this.$modifier, this.$mediaList, this.$title, this.$showMore,
                            this.$itemId, this.$pagingItems, this.$displayType, this.$onClick, this.$onMore,
                            this.$onAction, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ((Integer) changedArg).getClass();
                    int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
                    // Kind 2 and any other unmatched kind both land here, so such a kind draws a
                    // paged row instead of raising an error.
                    PagedMediaRowKt.PagedMediaRow(this.$modifier, this.$mediaList, this.$title, this.$showMore,
                            this.$itemId, this.$pagingItems, this.$displayType, this.$onClick, this.$onMore,
                            this.$onAction, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
