/*
 * Turns a clicked channel model into a SelectedMediaItem with the PlayerPage click type and hands
 * it to the wrapped onClick, tagged with the channel id captured at construction.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.model.media.MediaChannelDataModel;
import com.garlador.model.media.enums.MediaRowType;
import com.lanlania.garlador.common.constant.MediaClickType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.mediarow.SelectedMediaItem;

public final class AdultMediaChannelClickLambda implements Function1 {
    public final Function1 onClick;

    public final long channelId;

    public AdultMediaChannelClickLambda(Function1 onClick, long channelId) {
        this.onClick = onClick;
        this.channelId = channelId;
    }

    @Override
    public final Object invoke(Object o) {
        MediaChannelDataModel model = (MediaChannelDataModel) o;
        // A null model yields media id -1 and a null row type, and the null model itself is still
        // passed along.
        long mediaId = -1L;

        if (model != null) mediaId = model.getId();

        MediaRowType type = null;
        if (model != null)
            type = model.getType();
        onClick.invoke(new SelectedMediaItem(mediaId, channelId, null,
                null, type, MediaClickType.PlayerPage, model, 4));

        return Unit.INSTANCE;
    }
}
