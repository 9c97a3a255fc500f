package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.n1_2;

import com.garlador.model.media.HighlightDataModel;

import java.util.List;

import kotlin.Unit;

/**
 * Click action for the item at $index of the list held in $itemsState.
 */
public final class HighlightItemClickAction implements dc.a_2 {
    public final int $index;
    public final n1_2 $itemsState;
    public final dc.l_2 $onItemClick;

    public HighlightItemClickAction(int index, n1_2 itemsState, dc.l_2 onItemClick) {
        this.$index = index;
        this.$itemsState = itemsState;
        this.$onItemClick = onItemClick;
    }

    @Override
    public final Object invoke() {
        // The list is read when the click happens, not when the action is built.
        List items = (List) this.$itemsState.getValue();
        // The item may be gone if the list changed since the click was bound
        HighlightDataModel model = (HighlightDataModel) kotlin.collections.C_2.A0(this.$index, items);
        // A null lookup result ends the click without calling $onItemClick.
        if (model != null) {
            this.$onItemClick.invoke(model);
        }
        return Unit.INSTANCE;
    }
}
