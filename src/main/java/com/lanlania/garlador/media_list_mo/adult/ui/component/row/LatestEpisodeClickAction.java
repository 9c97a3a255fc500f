/*
 * Click action for a latest-episode item. It reads the list held by $itemsState at click time,
 * takes the element at $index through C_2.A0, and passes it to $onClick only when that result is
 * non-null.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.n1_2;

import com.garlador.model.media.LatestEpisodeDataModel;

import java.util.List;

import kotlin.Unit;

public final class LatestEpisodeClickAction implements dc.a_2 {
    public final int $index;
    public final n1_2 $itemsState;
    public final dc.l_2 $onClick;

    public LatestEpisodeClickAction(int index, n1_2 itemsState, dc.l_2 onClick) {
        this.$index = index;
        this.$itemsState = itemsState;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke() {
        List items = (List) this.$itemsState.getValue();
        // An element that is not a LatestEpisodeDataModel throws ClassCastException here rather
        // than being skipped.
        LatestEpisodeDataModel model = (LatestEpisodeDataModel) kotlin.collections.C_2.A0(this.$index, items);
        if (model != null) {
            this.$onClick.invoke(model);
        }
        return Unit.INSTANCE;
    }
}
