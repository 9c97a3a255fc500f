/*
 * Saves the nine inputs of GeneralMediaRow and replays that call whenever Compose invokes it,
 * passing the Composer and an adjusted changed mask. Its fields, constructor and invoke() match
 * MediaRowPagingContent one for one. A change to GeneralMediaRow's signature therefore needs the
 * same edit in both classes.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.media_list_mo.MediaListDimens;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaRowPagingWrapper implements Function2 {
    public final Modifier modifier;
    public final MediaListDimens mediaListState;
    public final String rowTitle;
    public final long contentId;
    public final PagingStateSource pagingItems;
    public final PageItemDisplayType displayType;
    public final Function1 onItemClick;
    public final Function1 onMoreClick;
    public final int changedFlags;

    /**
     * The constructor takes no showTitle and no variant. The last int is the changed mask, kept
     * exactly as passed.
     */
    public MediaRowPagingWrapper(Modifier modifier, MediaListDimens mediaListDimens, String str, long j, PagingStateSource pagingStateSource, PageItemDisplayType pageItemDisplayType, Function1 function1, Function1 function12, int i) {
        this.modifier = modifier;
        this.mediaListState = mediaListDimens;
        this.rowTitle = str;
        this.contentId = j;
        this.pagingItems = pagingStateSource;
        this.displayType = pageItemDisplayType;
        this.onItemClick = function1;
        this.onMoreClick = function12;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The line after this cast throws on a null or non-Integer second argument, and the value
        // is otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit on a copy of the saved mask and passes the result through
        // updateChangedFlags. changedFlags itself is not modified, so every replay starts from the
        // same value.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        MediaListDimens mediaListState = this.mediaListState;
        String rowTitle = this.rowTitle;
        long contentId = this.contentId;
        PagingStateSource pagingItems = this.pagingItems;
        PageItemDisplayType displayType = this.displayType;
        Function1 onItemClick = this.onItemClick;
        Function1 onMoreClick = this.onMoreClick;
        // Every saved field is handed over in GeneralMediaRow's order, with the composer and the
        // derived mask last.
        MediaRowKt.GeneralMediaRow(modifier, mediaListState, rowTitle, contentId, pagingItems, displayType,
                onItemClick, onMoreClick, composer, i);
        return Unit.INSTANCE;
    }
}
