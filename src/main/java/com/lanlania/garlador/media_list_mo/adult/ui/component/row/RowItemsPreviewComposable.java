/*
 * Stores the inputs of BestCompanyRowKt.BestCompanyRow and re-calls it on invoke, just as
 * RowItemsComposable does. The only difference is that the callback in the sixth position is kept
 * in a field named $onMore. The Integer argument is cast and discarded, and the flags come from
 * the captured $$changed.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.media_list_mo.MediaListDimens;

import kotlin.Unit;

public final class RowItemsPreviewComposable implements dc.p_2 {
    public final androidx.compose.ui.h_2 $modifier;
    public final MediaListDimens $mediaList;
    public final long $itemId;
    public final PagingStateSource $pagingItems;
    public final PageItemDisplayType $displayType;
    /**
     * Whatever callback is given here reaches BestCompanyRow in the position that
     * RowItemsComposable fills with $onCompanyClick.
     */
    public final dc.l_2 $onMore;
    public final int $$changed;

    public RowItemsPreviewComposable(androidx.compose.ui.h_2 modifier, MediaListDimens mediaList, long itemId,
            PagingStateSource pagingItems, PageItemDisplayType displayType, dc.l_2 onMore, int changed) {
        this.$modifier = modifier;
        this.$mediaList = mediaList;
        this.$itemId = itemId;
        this.$pagingItems = pagingItems;
        this.$displayType = displayType;
        this.$onMore = onMore;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set as in the other callbacks: captured 2 becomes 3, and captured 3 stays 3.
        int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
        BestCompanyRowKt.BestCompanyRow(this.$modifier, this.$mediaList, this.$itemId, this.$pagingItems,
                this.$displayType, this.$onMore, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
