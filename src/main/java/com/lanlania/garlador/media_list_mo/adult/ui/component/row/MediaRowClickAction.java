/*
 * Runs one of two click actions, chosen by which constructor built the object. Kind 0 wraps a grid
 * item as a PreviewPage SelectedMediaItem and passes it to the stored callback. Kind 1 asks the
 * kids fragment's page holder to select an id with a string payload.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import dc.a_2;
import dc.l_2;
import app.mediarow.GridMediaItemModel;
import app.mediarow.SelectedMediaItem;

public final class MediaRowClickAction implements a_2 {

    public final int kind; // 0 = preview click, 1 = kids page selection

    /**
     * Cast by kind in invoke: an l_2 for kind 0 and the fragment for kind 1.
     */
    public final Object target;

    /**
     * For kind 0 this goes into the second SelectedMediaItem slot, not the first, which takes the
     * item's own mediaId.
     */
    public final long mediaId;

    public final Object payload;

    public MediaRowClickAction(l_2 target, GridMediaItemModel payload, long mediaId) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
        this.mediaId = mediaId;
    }

    public MediaRowClickAction(KidsMediaListFragment target, long mediaId, String payload) {
        this.kind = 1;
        this.target = target;
        this.mediaId = mediaId;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                GridMediaItemModel item = (GridMediaItemModel) payload;
                // A null item still yields a click, with id -1 and type null.
                long mediaIdValue = item != null ? item.mediaId : -1L;
                String type = item != null ? item.type : null;
                MediaClickType clickType = MediaClickType.PreviewPage;
                SelectedMediaItem selectedItem = new SelectedMediaItem(mediaIdValue, mediaId, null, type, null, clickType, item, 20);
                ((l_2) target).invoke(selectedItem);
                return kotlin.q_2.a;
            default:
                ((KidsMediaListFragment) target).getKidViewModel().pageHolder.select(mediaId, (String) payload);
                return kotlin.q_2.a;
        }
    }
}
