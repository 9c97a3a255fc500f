/*
 * Replays a LatestLiveMediaRow call with the row arguments captured at construction, including an
 * itemContent function of type p_2 that is passed through unchanged. invoke takes the composer
 * from its first argument and needs a non-null Integer as the second. It forwards the fields in
 * constructor order, followed by the composer and the adjusted flags.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.media_list_mo.MediaListDimens;
import dc.l_2;
import dc.p_2;

public final class AdultMediaRowFooterLambda implements p_2 {

    public final androidx.compose.ui.h_2 modifier;

    public final String title;

    public final long rowId;

    public final boolean showTitle;

    public final MediaListDimens listConfig;

    public final int changedFlags;

    public final PagingStateSource pagingState;

    /**
     * Passed to LatestLiveMediaRow between displayType and onItemClick; this class never calls it
     * itself.
     */
    public final p_2 itemContent;

    public final l_2 onItemClick;

    public final l_2 onMoreClick;

    public final PageItemDisplayType displayType;

    /**
     * Parameter order mirrors LatestLiveMediaRow's leading parameters, which keeps the forwarding
     * call a straight copy.
     */
    public AdultMediaRowFooterLambda(
            androidx.compose.ui.h_2 modifier,
            MediaListDimens listConfig,
            String title,
            boolean showTitle,
            long rowId,
            PagingStateSource pagingState,
            PageItemDisplayType displayType,
            p_2 itemContent,
            l_2 onItemClick,
            l_2 onMoreClick,
            int changedFlags
    ) {
        this.modifier = modifier;
        this.listConfig = listConfig;
        this.title = title;
        this.showTitle = showTitle;
        this.rowId = rowId;
        this.pagingState = pagingState;
        this.displayType = displayType;
        this.itemContent = itemContent;
        this.onItemClick = onItemClick;
        this.onMoreClick = onMoreClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) p1;
        ((Integer) p2).getClass();
        // Sets bit zero on a copy of changedFlags, e.g. 2 becomes 3, before R0_2.a; the field
        // stays as constructed.
        int updatedChangedFlags = androidx.compose.runtime.R0_2.a(changedFlags | 1);

        l_2 onMoreClick = this.onMoreClick;
        l_2 onItemClick = this.onItemClick;

        // composer and flags go last here, unlike the CastMediaRow wrappers, which put them first.
        LatestLiveMediaRow.LatestLiveMediaRow(
                this.modifier,
                listConfig,
                title,
                showTitle,
                rowId,
                pagingState,
                displayType,
                itemContent,
                onItemClick,
                onMoreClick,
                composer,
                updatedChangedFlags
        );
        return kotlin.q_2.a;
    }
}
