/*
 * Click action for one highlight tile. When invoked, it looks up the item at the captured index in
 * the list state and forwards it to $onItemClick; it always returns Unit.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.State;

import com.garlador.model.media.HighlightDataModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HighlightItemClickAction implements Function0<Unit> {
    public final int $index;
    public final State $itemsState;
    public final Function1 $onItemClick;

    public HighlightItemClickAction(int index, State itemsState, Function1 onItemClick) {
        this.$index = index;
        this.$itemsState = itemsState;
        this.$onItemClick = onItemClick;
    }

    @Override
    public final Unit invoke() {
        // The list is read from $itemsState when the click happens, not when the action was built,
        // so the index applies to whatever list is current at that moment.
        List items = (List) this.$itemsState.getValue();
        // The item may be gone if the list changed since the click was bound
        HighlightDataModel model = (HighlightDataModel) CollectionsKt.getOrNull(items, this.$index);
        // getOrNull gives null for a negative or too-large index and for a null element; any of
        // these skips the callback.
        if (model != null) {
            this.$onItemClick.invoke(model);
        }
        return Unit.INSTANCE;
    }
}
