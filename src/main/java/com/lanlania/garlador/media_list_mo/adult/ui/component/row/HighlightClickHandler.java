/*
 * Builds a SelectedMediaItem of type Highlight from the clicked highlight and the row's $itemId,
 * then hands it to the stored $onClick callback.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.garlador.model.media.HighlightDataModel;
import com.lanlania.garlador.common.constant.MediaClickType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.mediarow.SelectedMediaItem;

public final class HighlightClickHandler implements Function1<Object, Unit> {
    public final Function1 $onClick;
    public final long $itemId;

    public HighlightClickHandler(Function1 onClick, long itemId) {
        this.$onClick = onClick;
        this.$itemId = itemId;
    }

    @Override
    public final Unit invoke(Object arg) {
        // The argument is cast without a type check, so anything other than a HighlightDataModel
        // or null throws ClassCastException before the callback runs.
        HighlightDataModel model = (HighlightDataModel) arg;
        // A missing highlight is reported with id -1
        long id = model != null ? model.getId() : -1L;
        MediaClickType type = MediaClickType.Highlight;
        // The highlight's own id goes first and the row's $itemId second; e.g. a highlight with id
        // 7 in row 3 gives ids (7, 3). The model itself is passed last, so a null argument yields
        // id -1 with a null model.
        SelectedMediaItem selected = new SelectedMediaItem(id, this.$itemId, null, null, null, type, model);
        this.$onClick.invoke(selected);
        return Unit.INSTANCE;
    }
}
