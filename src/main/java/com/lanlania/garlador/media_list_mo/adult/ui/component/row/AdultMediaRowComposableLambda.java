/*
 * Re-runs PagedMediaRow with row arguments stored at construction, adding an onPreview callback
 * that the CastMediaRow wrappers in this package do not carry. invoke casts its first argument to
 * the composer and requires the second to be a non-null Integer. It forwards the stored values in
 * the same order the constructor takes them, with composer and flags last.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.media_list_mo.MediaListDimens;
import dc.l_2;
import dc.p_2;

public final class AdultMediaRowComposableLambda implements p_2 {

    public final androidx.compose.ui.h_2 modifier;

    public final String title;

    public final long rowId;

    public final boolean showTitle;

    public final MediaListDimens listConfig;

    public final int changedFlags;

    public final PagingStateSource pagingState;

    public final l_2 onItemClick;

    public final l_2 onMoreClick;

    public final PageItemDisplayType displayType;

    /**
     * Extra callback handed to PagedMediaRow right after onMoreClick.
     */
    public final l_2 onPreview;

    /**
     * Constructor order matches PagedMediaRow's leading parameters, so the three l_2 callbacks
     * must stay in item, more, preview order; swapping them compiles but hands each callback to
     * the wrong parameter.
     */
    public AdultMediaRowComposableLambda(
            androidx.compose.ui.h_2 modifier,
            MediaListDimens listConfig,
            String title,
            boolean showTitle,
            long rowId,
            PagingStateSource pagingState,
            PageItemDisplayType displayType,
            l_2 onItemClick,
            l_2 onMoreClick,
            l_2 onPreview,
            int changedFlags
    ) {
        this.modifier = modifier;
        this.listConfig = listConfig;
        this.title = title;
        this.showTitle = showTitle;
        this.rowId = rowId;
        this.pagingState = pagingState;
        this.displayType = displayType;
        this.onItemClick = onItemClick;
        this.onMoreClick = onMoreClick;
        this.onPreview = onPreview;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) p1;
        ((Integer) p2).getClass();
        // Bit zero is set on a copy of the stored flags, e.g. 4 becomes 5, and the result is then
        // passed through R0_2.a.
        int updatedChangedFlags = androidx.compose.runtime.R0_2.a(changedFlags | 1);

        l_2 onMoreClick = this.onMoreClick;
        l_2 onPreview = this.onPreview;

        PagedMediaRowKt.PagedMediaRow(
                this.modifier,
                listConfig,
                title,
                showTitle,
                rowId,
                pagingState,
                displayType,
                onItemClick,
                onMoreClick,
                onPreview,
                composer,
                updatedChangedFlags
        );
        return kotlin.q_2.a;
    }
}
