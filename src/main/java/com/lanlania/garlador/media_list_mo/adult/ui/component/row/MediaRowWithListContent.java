/*
 * Replays RecommendedMediaRow with stored inputs whenever Compose invokes it with a Composer and a
 * changed mask. It differs from the paged row builders in two ways. It carries a plain List of
 * items instead of a paging source, and it passes onRetry where those pass a bottom-reached
 * callback. The list reference is stored as given, so a replay sees whatever that list holds at
 * the time.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.media_list_mo.MediaListDimens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaRowWithListContent implements Function2 {

    public final Modifier modifier;

    public final MediaListDimens mediaListState;

    public final String rowTitle;

    public final boolean showTitle;

    public final long contentId;

    public final List items;

    public final PageItemDisplayType displayType;

    public final Function1 onItemClick;

    public final Function1 onMoreClick;

    public final Function1 onRetry;

    public final int changedFlags;

    /**
     * The last int is the changed mask. There is no variant, so this class always calls the same
     * composable.
     */
    public MediaRowWithListContent(Modifier modifier, MediaListDimens mediaListDimens, String str, boolean z, long j, List list, PageItemDisplayType pageItemDisplayType, Function1 function1, Function1 function12, Function1 function13, int i) {
        this.modifier = modifier;
        this.mediaListState = mediaListDimens;
        this.rowTitle = str;
        this.showTitle = z;
        this.contentId = j;
        this.items = list;
        this.displayType = pageItemDisplayType;
        this.onItemClick = function1;
        this.onMoreClick = function12;
        this.onRetry = function13;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The next line only checks that the second argument is an Integer. A null or other type
        // throws, and the value is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORs the lowest bit into the saved mask and passes it through updateChangedFlags, without
        // changing the field.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        MediaListDimens mediaListState = this.mediaListState;
        String rowTitle = this.rowTitle;
        boolean showTitle = this.showTitle;
        long contentId = this.contentId;
        List items = this.items;
        PageItemDisplayType displayType = this.displayType;
        Function1 onItemClick = this.onItemClick;
        Function1 onMoreClick = this.onMoreClick;
        Function1 onRetry = this.onRetry;
        // The argument order is modifier, dimensions, title, showTitle, contentId, items and
        // display type, then the three callbacks. This matches the field order.
        RecommendedMediaRow.RecommendedMediaRow(modifier, mediaListState, rowTitle, showTitle, contentId, items, displayType, onItemClick, onMoreClick, onRetry, composer, i);
        return Unit.INSTANCE;
    }
}
