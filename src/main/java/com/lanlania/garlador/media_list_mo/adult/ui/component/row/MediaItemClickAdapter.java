/*
 * Converts a clicked row element into a SelectedMediaItem and passes it to clickCallback, with
 * variant picking the element type. Variant 0 is exclusive content, 1 is a post group, and any
 * other value is a latest-series entry. The first two open the preview page and carry the model
 * itself. The series case opens the player page by episode id, with the fixed type "Series" and no
 * model. Every call invokes the callback once, even for a null element.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.model.media.ExclusiveContentDataModel;
import com.garlador.model.media.PostGroupDataModel;
import com.garlador.repository.user.model.order.UserLatestSeriesDataModel;
import com.lanlania.garlador.common.constant.MediaClickType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.mediarow.SelectedMediaItem;

public final class MediaItemClickAdapter implements Function1<Object, Unit> {
    // Chooses which of the merged bodies invoke() runs.
    public final int variant;
    public final Function1 clickCallback;
    public final long sourceId;

    /**
     * Argument order is variant, then sourceId, then the callback, which differs from the field
     * assignment order.
     */
    public MediaItemClickAdapter(int variant, long sourceId, Function1 clickCallback) {
        this.variant = variant;
        this.clickCallback = clickCallback;
        this.sourceId = sourceId;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                ExclusiveContentDataModel model = (ExclusiveContentDataModel) obj;
                // A null element gives id -1 and a null type rather than failing.
                long id = model != null ? model.getId() : -1L;
                String type = model != null ? model.getType() : null;
                SelectedMediaItem item = new SelectedMediaItem(id, this.sourceId, null, type, null, MediaClickType.PreviewPage, model);
                this.clickCallback.invoke(item);
                return Unit.INSTANCE;
            }
            case 1: {
                PostGroupDataModel model = (PostGroupDataModel) obj;
                long id = model != null ? model.getId() : -1L;
                String type = model != null ? model.getType() : null;
                SelectedMediaItem item = new SelectedMediaItem(id, this.sourceId, null, type, null, MediaClickType.PreviewPage, model);
                this.clickCallback.invoke(item);
                return Unit.INSTANCE;
            }
            default: {
                UserLatestSeriesDataModel model = (UserLatestSeriesDataModel) obj;
                Long episodeId;
                long id;
                // The assignment inside the condition reads getEpisodeId once. A null model and a
                // null episode id both fall back to -1.
                if (model != null && (episodeId = model.getEpisodeId()) != null) {
                    id = episodeId;
                } else {
                    id = -1L;
                }
                // No model is attached for series clicks, so the receiver has only the id, the
                // sourceId and "Series" to work with.
                SelectedMediaItem item = new SelectedMediaItem(id, this.sourceId, null, "Series", null, MediaClickType.PlayerPage, null);
                this.clickCallback.invoke(item);
                return Unit.INSTANCE;
            }
        }
    }
}
