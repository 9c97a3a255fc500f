/*
 * Two-argument composable body that replays a KidBannerMediaRowKt.KidBannerMediaRow call with
 * values stored at construction. The composer comes from obj, and obj2 is unused.
 */
package com.lanlania.garlador.media_list_mo.kid.ui.component.row;

import androidx.compose.runtime.R0_2;

import com.garlador.repository.menu.model.PageItemDisplayType;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;
import com.lanlania.garlador.media_list_mo.MediaListDimens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class MediaListRowContentB implements Function2 {
    public final androidx.compose.ui.h_2 $modifier;
    public final MediaListDimens $listState;
    public final String $title;
    public final boolean $enabled;
    public final long $itemKey;
    public final PagingStateSource $items;
    public final PageItemDisplayType $displayType;
    public final l_2 $onItemClick;
    public final l_2 $onMoreClick;
    public final int $$changed;

    /**
     * Apart from the composer, which the call places right after itemKey, the parameters follow
     * the KidBannerMediaRow argument order. The field declarations use another order, so pair each
     * field with its parameter by name.
     */
    public MediaListRowContentB(int changed, long itemKey, androidx.compose.ui.h_2 modifier, PageItemDisplayType displayType, PagingStateSource items, MediaListDimens listState, l_2 onItemClick, l_2 onMoreClick, String title, boolean enabled) {
        this.$modifier = modifier;
        this.$listState = listState;
        this.$title = title;
        this.$enabled = enabled;
        this.$itemKey = itemKey;
        this.$items = items;
        this.$displayType = displayType;
        this.$onItemClick = onItemClick;
        this.$onMoreClick = onMoreClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj has to be of the composer type, or the cast throws a ClassCastException before the
        // row is drawn.
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        // R0_2.a receives $$changed with bit 0 forced on, so 4 becomes 5 and 5 stays 5, and higher
        // bits are kept. Every other stored value is passed through as is, including itemKey,
        // items, both callbacks, title and enabled.
        KidBannerMediaRowKt.KidBannerMediaRow(R0_2.a(this.$$changed | 1), this.$itemKey, composer, this.$modifier, this.$displayType, this.$items, this.$listState, this.$onItemClick, this.$onMoreClick, this.$title, this.$enabled);
        return Unit.INSTANCE;
    }
}
