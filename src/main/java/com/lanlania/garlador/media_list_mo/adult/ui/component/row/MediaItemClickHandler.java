/*
 * Turns a clicked media model into a SelectedMediaItem tagged as a PreviewPage click for the
 * captured section and hands it to onClick.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.model.media.MediaDataModel;
import com.lanlania.garlador.common.constant.MediaClickType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.mediarow.SelectedMediaItem;

public final class MediaItemClickHandler implements Function1<Object, Unit> {

    public final Function1 onClick;

    public final long sectionId;

    public MediaItemClickHandler(Function1 onClick, long sectionId) {
        this.onClick = onClick;
        this.sectionId = sectionId;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Any argument that is not a MediaDataModel fails here with ClassCastException.
        MediaDataModel media = (MediaDataModel) obj;
        // A null model still produces a click: the id becomes -1, the type is null, and the null
        // model itself is passed on.
        long mediaId = media != null ? media.getId() : -1L;
        String type = media != null ? media.getType() : null;
        MediaClickType clickType = MediaClickType.PreviewPage;

        SelectedMediaItem selectedItem = new SelectedMediaItem(
                mediaId, sectionId, null, type, null, clickType, media
        );

        onClick.invoke(selectedItem);
        return Unit.INSTANCE;
    }
}
