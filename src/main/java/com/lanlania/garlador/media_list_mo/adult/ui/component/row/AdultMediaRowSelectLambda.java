/*
 * Passes the item at a stored index to onSelect. Each constructor fixes the mode, and the mode
 * decides how the stored items object is read: mode 0 reads from an n1_2 holder and mode 1 reads
 * from a plain List.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.n1_2;

import com.garlador.model.media.MediaChannelDataModel;
import com.garlador.model.media.RecommendedBriefMediaModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdultMediaRowSelectLambda implements Function0 {
    // Mode 0 reads the items from a state holder, any other mode from a plain list.
    public final int mode;
    public final int index;
    public final Function1 onSelect;
    /**
     * Typed Object because it holds an n1_2 in mode 0 and a List in mode 1; the cast in invoke
     * relies on that pairing.
     */
    public final Object items;

    public AdultMediaRowSelectLambda(int index, n1_2 items, Function1 onSelect) {
        // The first constructor always sets mode 0, which matches its n1_2 parameter.
        this.mode = 0;
        this.index = index;
        this.onSelect = onSelect;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The list is read from the holder when invoke runs, not when the lambda is built.
                List channels = (List) ((n1_2) items).getValue();
                // C_2.A0 receives the index and the list, and its result is cast to
                // MediaChannelDataModel before reaching onSelect.
                MediaChannelDataModel channel = (MediaChannelDataModel) kotlin.collections.C_2.A0(index, channels);
                onSelect.invoke(channel);
                return Unit.INSTANCE;
            }
            default: {
                // Here the result is cast to RecommendedBriefMediaModel instead.
                RecommendedBriefMediaModel afterItem = (RecommendedBriefMediaModel) kotlin.collections.C_2.A0(index, (List) items);
                onSelect.invoke(afterItem);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always sets mode 1; its parameter order differs from the other constructor, with the list
     * first and the index second.
     */
    public AdultMediaRowSelectLambda(List items, int index, Function1 onSelect) {
        this.mode = 1;
        this.items = items;
        this.index = index;
        this.onSelect = onSelect;
    }
}
