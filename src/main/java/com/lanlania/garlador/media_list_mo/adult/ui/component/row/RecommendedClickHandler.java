/*
 * Turns a clicked recommended item into a preview-page SelectedMediaItem carrying its id, type and
 * recommendId. It tags the item with the row's sourceId and passes it to clickCallback.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.model.media.RecommendedBriefMediaModel;
import com.lanlania.garlador.common.constant.MediaClickType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.mediarow.SelectedMediaItem;

public final class RecommendedClickHandler implements Function1<Object, Unit> {
    public final Function1 clickCallback;
    public final long sourceId;

    public RecommendedClickHandler(Function1 clickCallback, long sourceId) {
        this.clickCallback = clickCallback;
        this.sourceId = sourceId;
    }

    @Override
    public final Unit invoke(Object obj) {
        RecommendedBriefMediaModel model = (RecommendedBriefMediaModel) obj;
        // Each read is guarded separately. A null model gives id -1 with a null type and
        // recommendId, and the callback still runs.
        long id = model != null ? model.getId() : -1L;
        String type = model != null ? model.getType() : null;
        String recommendId = model != null ? model.getRecommendId() : null;
        // recommendId fills the third slot, which the other click handlers leave null.
        SelectedMediaItem item = new SelectedMediaItem(id, this.sourceId, recommendId, type, null, MediaClickType.PreviewPage, model);
        this.clickCallback.invoke(item);
        return Unit.INSTANCE;
    }
}
