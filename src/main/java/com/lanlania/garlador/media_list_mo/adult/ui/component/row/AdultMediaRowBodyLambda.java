/*
 * Re-runs the CastMediaRow composable with a fixed set of row arguments captured at construction.
 * Its two-argument invoke takes the composer as the first argument and checks that the second is
 * an Integer. It then forwards every captured value plus the composer to CastMediaRow, in that
 * callee's own parameter order.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.media_list_mo.MediaListDimens;
import dc.l_2;
import dc.p_2;

public final class AdultMediaRowBodyLambda implements p_2 {

    public final androidx.compose.ui.h_2 modifier;

    public final String title;

    public final long rowId;

    public final boolean showTitle;

    public final MediaListDimens listConfig;

    /**
     * Flags captured from the enclosing call; invoke sets the lowest bit on a local copy before
     * passing them on, so the stored value itself is never changed.
     */
    public final int changedFlags;

    public final PagingStateSource pagingState;

    public final l_2 onItemClick;

    public final l_2 onMoreClick;

    public final PageItemDisplayType displayType;

    /**
     * Parameters arrive in a different order from the field declarations, so callers must match
     * this order; onItemClick and onMoreClick share type l_2 and sit side by side, so swapping
     * them would still compile.
     */
    public AdultMediaRowBodyLambda(
            int changedFlags,
            long rowId,
            androidx.compose.ui.h_2 modifier,
            PageItemDisplayType displayType,
            PagingStateSource pagingState,
            MediaListDimens listConfig,
            l_2 onItemClick,
            l_2 onMoreClick,
            String title,
            boolean showTitle
    ) {
        this.modifier = modifier;
        this.listConfig = listConfig;
        this.title = title;
        this.rowId = rowId;
        this.showTitle = showTitle;
        this.onItemClick = onItemClick;
        this.pagingState = pagingState;
        this.displayType = displayType;
        this.onMoreClick = onMoreClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) p1;
        ((Integer) p2).getClass();
        // The OR with 1 forces bit zero on, e.g. flags 0b0110 become 0b0111, and the result goes
        // through R0_2.a before reaching CastMediaRow.
        int updatedChangedFlags = androidx.compose.runtime.R0_2.a(changedFlags | 1);

        PageItemDisplayType displayType = this.displayType;
        l_2 onMoreClick = this.onMoreClick;
        androidx.compose.ui.h_2 modifier = this.modifier;
        MediaListDimens listConfig = this.listConfig;
        String title = this.title;
        long rowId = this.rowId;
        boolean showTitle = this.showTitle;
        l_2 onItemClick = this.onItemClick;

        // Argument order here follows CastMediaRow, not this class: flags, rowId and composer come
        // first.
        CastMediaRow.CastMediaRow(
                updatedChangedFlags,
                rowId,
                composer,
                modifier,
                displayType,
                pagingState,
                listConfig,
                onItemClick,
                onMoreClick,
                title,
                showTitle
        );
        return kotlin.q_2.a;
    }
}
