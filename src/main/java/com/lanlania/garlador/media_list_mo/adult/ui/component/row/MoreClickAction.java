/*
 * Emits a SelectedMediaItem for the row's more page through clickCallback. It uses sourceId both
 * as the item id and as the source id. Either branch passes no type and no model, so the receiver
 * has only the id to find the row.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.lanlania.garlador.common.constant.MediaClickType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.mediarow.SelectedMediaItem;

public final class MoreClickAction implements Function0 {
    // Chooses which of the merged bodies invoke() runs.
    public final int variant;
    public final Function1 clickCallback;
    public final long sourceId;

    /**
     * Argument order is variant, then sourceId, then the callback. The click handlers, by
     * contrast, take the callback first.
     */
    public MoreClickAction(int variant, long sourceId, Function1 clickCallback) {
        this.variant = variant;
        this.clickCallback = clickCallback;
        this.sourceId = sourceId;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The trailing 92 is passed as given to the eight-argument constructor form.
                SelectedMediaItem item = new SelectedMediaItem(this.sourceId, this.sourceId, null, null, null, MediaClickType.MorePage, null, 92);
                this.clickCallback.invoke(item);
                return Unit.INSTANCE;
            }
            default: {
                SelectedMediaItem item = new SelectedMediaItem(this.sourceId, this.sourceId, null, null, null, MediaClickType.MorePage, null, 92);
                this.clickCallback.invoke(item);
                return Unit.INSTANCE;
            }
        }
    }
}
