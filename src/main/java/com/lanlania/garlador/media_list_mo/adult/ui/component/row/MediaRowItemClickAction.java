package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.n1_2;

import com.garlador.model.media.MediaDataModel;

import dc.a_2;
import dc.l_2;

import java.util.List;

/**
 * The item is looked up when clicked, not when built, so it comes from the list's current state
 * value.
 */
public final class MediaRowItemClickAction implements a_2 {

    public final int index;
    public final n1_2 itemsState;
    public final l_2 onItemClick;

    public MediaRowItemClickAction(int index, n1_2 itemsState, l_2 onItemClick) {
        this.index = index;
        this.itemsState = itemsState;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke() {
        List items = (List) itemsState.getValue();
        MediaDataModel item = (MediaDataModel) kotlin.collections.C_2.A0(index, items);
        // A null result means nothing is clicked, so onItemClick only ever receives a non-null
        // item.
        if (item != null) {
            this.onItemClick.invoke(item);
        }
        return kotlin.q_2.a;
    }
}
