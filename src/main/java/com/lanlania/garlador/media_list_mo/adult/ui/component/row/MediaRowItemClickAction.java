package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.State;

import com.garlador.model.media.MediaDataModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Looks up the item at a fixed index in the current list when clicked and passes it to
 * onItemClick.
 */
public final class MediaRowItemClickAction implements Function0<Unit> {

    public final int index;
    public final State itemsState;
    public final Function1 onItemClick;

    public MediaRowItemClickAction(int index, State itemsState, Function1 onItemClick) {
        this.index = index;
        this.itemsState = itemsState;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Unit invoke() {
        // Read at click time, so a list that changed since construction is used as it now stands.
        List items = (List) itemsState.getValue();
        // An index past either end, or a null element, gives null, and the click does nothing.
        MediaDataModel item = (MediaDataModel) CollectionsKt.getOrNull(items, index);
        if (item != null) {
            this.onItemClick.invoke(item);
        }
        return Unit.INSTANCE;
    }
}
