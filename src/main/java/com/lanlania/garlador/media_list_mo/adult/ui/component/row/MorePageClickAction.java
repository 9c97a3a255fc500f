/*
 * Reports a MorePage click for one row. It builds a SelectedMediaItem whose two ids are both the
 * row's $itemId, passes it to $onMore and returns Unit.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.lanlania.garlador.common.constant.MediaClickType;

import kotlin.Unit;

import app.mediarow.SelectedMediaItem;

public final class MorePageClickAction implements dc.a_2 {
    public final dc.l_2 $onMore;
    public final long $itemId;

    public MorePageClickAction(dc.l_2 onMore, long itemId) {
        this.$onMore = onMore;
        this.$itemId = itemId;
    }

    @Override
    public final Object invoke() {
        MediaClickType type = MediaClickType.MorePage;
        long id = this.$itemId;
        SelectedMediaItem selected = new SelectedMediaItem(id, id, null, null, null, type, null, 92);
        this.$onMore.invoke(selected);
        return Unit.INSTANCE;
    }
}
