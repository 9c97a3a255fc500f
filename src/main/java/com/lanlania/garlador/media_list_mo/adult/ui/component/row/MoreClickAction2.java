/*
 * Zero-argument action that reports a more-page click for a row. It builds a SelectedMediaItem of
 * type MorePage that uses $itemId for both ids, then hands it to $onClick. Both switch branches
 * run the same steps, so the result does not depend on $kind.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.lanlania.garlador.common.constant.MediaClickType;

import kotlin.Unit;

import app.mediarow.SelectedMediaItem;

public final class MoreClickAction2 implements dc.a_2 {
    public final int $kind;
    public final dc.l_2 $onClick;
    public final long $itemId;

    public MoreClickAction2(int kind, long itemId, dc.l_2 onClick) {
        this.$kind = kind;
        this.$onClick = onClick;
        this.$itemId = itemId;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                {
                    MediaClickType type = MediaClickType.MorePage;
                    long id = this.$itemId;
                    // The row id fills both id positions; e.g. itemId 42 yields ids (42, 42). The
                    // three nulls, the null model and 92 are passed through as given.
                    SelectedMediaItem selected = new SelectedMediaItem(id, id, null, null, null, type, null, 92);
                    this.$onClick.invoke(selected);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MediaClickType type = MediaClickType.MorePage;
                    long id = this.$itemId;
                    SelectedMediaItem selected = new SelectedMediaItem(id, id, null, null, null, type, null, 92);
                    this.$onClick.invoke(selected);
                    return Unit.INSTANCE;
                }
        }
    }
}
