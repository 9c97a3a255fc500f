/*
 * Redraw callback for a highlight row. It holds every input of HighlightRowKt.HighlightRow and, on
 * invoke, re-calls it with the composer it receives. HighlightRow takes the flags first, then
 * $itemId and the composer, then the rest, which differs from the field order.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.media_list_mo.MediaListDimens;

import kotlin.Unit;

public final class MediaRowComposable implements dc.p_2 {
    public final androidx.compose.ui.h_2 $modifier;
    public final MediaListDimens $mediaList;
    public final String $title;
    public final long $itemId;
    public final boolean $showMore;
    public final dc.l_2 $onMore;
    public final PagingStateSource $pagingItems;
    public final PageItemDisplayType $displayType;
    public final dc.l_2 $onClick;
    public final int $$changed;

    /**
     * The parameter order differs from the field order: changed comes first and itemId second.
     * HighlightRow receives them in the same leading positions.
     */
    public MediaRowComposable(int changed, long itemId, androidx.compose.ui.h_2 modifier,
            PageItemDisplayType displayType, PagingStateSource pagingItems, MediaListDimens mediaList,
            dc.l_2 onMore, dc.l_2 onClick, String title, boolean showMore) {
        this.$modifier = modifier;
        this.$mediaList = mediaList;
        this.$title = title;
        this.$itemId = itemId;
        this.$showMore = showMore;
        this.$onMore = onMore;
        this.$pagingItems = pagingItems;
        this.$displayType = displayType;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
        ((Integer) changedArg).getClass();
        // As in the other row callbacks, the Integer is cast and discarded and bit 0 is set on the
        // captured flags: captured 2 becomes 3.
        int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
        HighlightRowKt.HighlightRow(changedFlags, this.$itemId, composer, this.$modifier, this.$displayType,
                this.$pagingItems, this.$mediaList, this.$onMore, this.$onClick, this.$title, this.$showMore);
        return Unit.INSTANCE;
    }
}
