package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.model.media.MediaDataModel;
import com.lanlania.garlador.common.constant.MediaClickType;
import dc.l_2;
import app.mediarow.SelectedMediaItem;

/**
 * Turns a tapped media into a preview-page selection tagged with this row's sectionId.
 */
public final class MediaItemClickHandler implements l_2 {

    public final l_2 onClick;

    public final long sectionId;

    public MediaItemClickHandler(l_2 onClick, long sectionId) {
        this.onClick = onClick;
        this.sectionId = sectionId;
    }

    @Override
    public final Object invoke(Object obj) {
        MediaDataModel media = (MediaDataModel) obj;
        // A null media is not dropped. It becomes id -1 with a null type and still reaches
        // onClick.
        long mediaId = media != null ? media.getId() : -1L;
        String type = media != null ? media.getType() : null;
        MediaClickType clickType = MediaClickType.PreviewPage;

        SelectedMediaItem selectedItem = new SelectedMediaItem(
                mediaId, sectionId, null, type, null, clickType, media, 20
        );

        onClick.invoke(selectedItem);
        return kotlin.q_2.a;
    }
}
