/*
 * Each constructor fixes the kind and fills the same fields with different meanings. For the
 * highlight row, $title is a String, $pagingItems a PagingStateSource and $displayType a
 * PageItemDisplayType. For the top bar, $title holds a MenuToolbarUiModel, and $onClick,
 * $pagingItems and $displayType hold three dc.a_2 actions. invoke casts each slot back according
 * to $kind, so the field names describe kind 0 only. Both branches rebuild the flags from the
 * captured $$changed in the same way.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.common_app.compose.component.topbar.MenuToolbarUiModel;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.media_list_mo.MediaListDimens;

import kotlin.Unit;

import app.media.toolbar.TopBarKt;

/* Recomposition lambda: kind 0 draws the highlight row, kind 1 the top bar. */
public final class RowContentWrapper implements dc.p_2 {
    /**
     * Only the constructors set this: 0 for the highlight row and 1 for the top bar. invoke sends
     * any value other than 0 to TopBar.
     */
    public final int $kind;
    public final androidx.compose.ui.h_2 $modifier;
    public final MediaListDimens $mediaList;
    public final Object $title;
    public final long $itemId;
    public final boolean $showMore;
    public final dc.l_2 $onMore;
    public final Object $pagingItems;
    public final Object $displayType;
    /**
     * Declared as kotlin.b_2 so it can hold either the row's click callback (kind 0) or the top
     * bar's first action (kind 1); each branch casts it to what its target needs.
     */
    public final kotlin.b_2 $onClick;
    public final int $$changed;

    /**
     * The parameters are in the same order as MediaRowComposable's constructor, and kind 0 makes
     * the same HighlightRow call as that class.
     */
    public RowContentWrapper(int changed, long itemId, androidx.compose.ui.h_2 modifier,
            PageItemDisplayType displayType, PagingStateSource pagingItems, MediaListDimens mediaList,
            dc.l_2 onMore, dc.l_2 onClick, String title, boolean showMore) {
        this.$kind = 0;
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
        switch (this.$kind) {
            case 0:
                {
                    androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
                    PageItemDisplayType displayType = (PageItemDisplayType) this.$displayType;
                    dc.l_2 onClick = (dc.l_2) this.$onClick;
                    // The Object slots are cast back to String, PagingStateSource and
                    // PageItemDisplayType; a mismatched object throws ClassCastException here.
                    HighlightRowKt.HighlightRow(changedFlags, this.$itemId, composer, this.$modifier, displayType,
                            (PagingStateSource) this.$pagingItems, this.$mediaList, this.$onMore, onClick,
                            (String) this.$title, this.$showMore);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int changedFlags = androidx.compose.runtime.R0_2.a(this.$$changed | 1);
                    // TopBar receives $title as the toolbar model and the three actions as
                    // firstAction, secondAction and thirdAction, taken from $onClick, $pagingItems
                    // and $displayType. $onMore and $itemId follow, then the composer and flags.
                    TopBarKt.TopBar(this.$modifier, this.$mediaList, (MenuToolbarUiModel) this.$title, this.$showMore,
                            (dc.a_2) this.$onClick, (dc.a_2) this.$pagingItems, (dc.a_2) this.$displayType,
                            this.$onMore, this.$itemId, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind 1. The three actions are spread over fields named for the row, so reading them by
     * field name gives the wrong meaning.
     */
    public RowContentWrapper(androidx.compose.ui.h_2 modifier, MediaListDimens mediaList, MenuToolbarUiModel topBar,
            boolean showMore, dc.a_2 firstAction, dc.a_2 secondAction, dc.a_2 thirdAction, dc.l_2 onMore,
            long itemId, int changed) {
        this.$kind = 1;
        this.$modifier = modifier;
        this.$mediaList = mediaList;
        this.$title = topBar;
        this.$showMore = showMore;
        this.$onClick = firstAction;
        this.$pagingItems = secondAction;
        this.$displayType = thirdAction;
        this.$onMore = onMore;
        this.$itemId = itemId;
        this.$$changed = changed;
    }
}
