/*
 * Turns a clicked dub item into a SelectedMediaItem that targets the preview page, tags it with
 * the row's sourceId, and hands it to the stored callback.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.model.media.ExclusiveDubDataModel;
import com.lanlania.garlador.common.constant.MediaClickType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.mediarow.SelectedMediaItem;

public final class ExclusiveDubClickHandler implements Function1 {
    public final Function1 clickCallback;
    public final long sourceId;

    public ExclusiveDubClickHandler(Function1 clickCallback, long sourceId) {
        this.clickCallback = clickCallback;
        this.sourceId = sourceId;
    }

    @Override
    public final Object invoke(Object obj) {
        ExclusiveDubDataModel model = (ExclusiveDubDataModel) obj;
        // A null model still produces an item, with id -1 and no type, so the callback runs on
        // every call.
        long id = model != null ? model.getId() : -1L;
        String type = model != null ? model.getType() : null;
        // The trailing 20 is passed as given to an eight-argument constructor form, unlike the
        // seven-argument form the other click handlers use.
        SelectedMediaItem item = new SelectedMediaItem(id, this.sourceId, null, type, null, MediaClickType.PreviewPage, model, 20);
        this.clickCallback.invoke(item);
        return Unit.INSTANCE;
    }
}
