/*
 * Redraw callback for the best-company row. It stores every input of
 * BestCompanyRowKt.BestCompanyRow. When invoked with a composer and an Integer, it re-calls
 * BestCompanyRow with those inputs, the composer, and flags derived from the captured $$changed.
 * The Integer is only cast and discarded, so it throws if null.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.media_list_mo.MediaListDimens;

import kotlin.Unit;

public final class RowItemsComposable implements dc.p_2 {
    public final androidx.compose.ui.h_2 $modifier;
    public final MediaListDimens $mediaList;
    public final long $itemId;
    public final PagingStateSource $pagingItems;
    public final PageItemDisplayType $displayType;
    /**
     * The callback is handed to BestCompanyRow unchanged in the sixth position; this class never
     * calls it itself.
     */
    public final dc.l_2 $onCompanyClick;
    public final int $$changed;

    public RowItemsComposable(androidx.compose.ui.h_2 modifier, MediaListDimens mediaList, long itemId,
            PagingStateSource pagingItems, PageItemDisplayType displayType, dc.l_2 onCompanyClick, int changed) {
        this.$modifier = modifier;
        this.$mediaList = mediaList;
        this.$itemId = itemId;
        this.$pagingItems = pagingItems;
        this.$displayType = displayType;
        this.$onCompanyClick = onCompanyClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing 1 turns bit 0 on before R0_2.a: captured 0 gives 1, and captured 8 gives 9.
        int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
        BestCompanyRowKt.BestCompanyRow(this.$modifier, this.$mediaList, this.$itemId, this.$pagingItems,
                this.$displayType, this.$onCompanyClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
