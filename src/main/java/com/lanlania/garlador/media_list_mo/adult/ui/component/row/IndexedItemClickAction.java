/*
 * Zero-argument action whose behaviour is fixed by $kind at construction. The four-argument
 * constructor takes the kind from its caller and stores a list state and a click callback. The
 * three-argument constructor fixes kind 3 and stores a Regex, an input and an index in the same
 * two Object fields. invoke casts $source and $target back according to $kind, so the stored
 * objects must match it: an instance from the list constructor with a kind of 3 or more would fail
 * the Regex cast.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.n1_2;

import com.garlador.model.media.BannerDataModel;
import com.garlador.model.media.CastDataModel;
import com.garlador.model.media.LatestLiveMediaDataModel;

import java.util.List;

import kotlin.Unit;
import kotlin.text.Regex;

/* Kinds 0-2 forward the clicked item of a list state; kind 3 runs a regex lookup from an index. */
public final class IndexedItemClickAction implements dc.a_2 {
    /**
     * Any value other than 0, 1 or 2 takes the Regex branch, not just 3.
     */
    public final int $kind;
    public final int $index;
    /**
     * Holds a list state for kinds 0-2 or a Regex for the other kinds; $target likewise holds the
     * click callback or the CharSequence input.
     */
    public final Object $source;
    public final Object $target;

    public IndexedItemClickAction(int index, n1_2 itemsState, dc.l_2 onItemClick, int kind) {
        this.$kind = kind;
        this.$index = index;
        this.$source = itemsState;
        this.$target = onItemClick;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                {
                    List items = (List) ((n1_2) this.$source).getValue();
                    // Kinds 0-2 differ only in the model class they cast to. An element of another
                    // class throws ClassCastException here, while a null from C_2.A0 skips the
                    // callback.
                    BannerDataModel model = (BannerDataModel) kotlin.collections.C_2.A0(this.$index, items);
                    if (model != null) {
                        ((dc.l_2) this.$target).invoke(model);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    List items = (List) ((n1_2) this.$source).getValue();
                    CastDataModel model = (CastDataModel) kotlin.collections.C_2.A0(this.$index, items);
                    if (model != null) {
                        ((dc.l_2) this.$target).invoke(model);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    List items = (List) ((n1_2) this.$source).getValue();
                    LatestLiveMediaDataModel model = (LatestLiveMediaDataModel) kotlin.collections.C_2.A0(this.$index,
                            items);
                    if (model != null) {
                        ((dc.l_2) this.$target).invoke(model);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    int index = this.$index;
                    // This branch returns the result of Regex.a instead of Unit, so callers cannot
                    // assume invoke yields Unit.
                    return Regex.a((Regex) this.$source, (CharSequence) this.$target, index);
                }
        }
    }

    /**
     * All four fields are final, so this constructor must set each one; $index is passed to
     * Regex.a unchanged.
     */
    public IndexedItemClickAction(Regex regex, CharSequence input, int index) {
        this.$kind = 3;
        this.$source = regex;
        this.$target = input;
        this.$index = index;
    }
}
