/*
 * Holds a zero-argument action with two behaviours, fixed by which constructor built it. One
 * forwards the list element at a fixed index to a one-argument callback. The other passes that
 * index and a filter category state to a two-argument callback. The fields hold different types
 * depending on the behaviour, so invoke() casts them back.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.n1_2;

import com.garlador.model.media.ExclusiveDubDataModel;
import com.lanlania.garlador.search_mo.filter.FilterCategoryUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.C_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DubItemAction implements Function0 {
    // Chooses which of the merged bodies invoke() runs.
    public final int variant;

    public final int index;

    public final Object listState;

    public final Object itemCallback;

    /**
     * Variant 0. The list is read from listState on each invoke, so the element taken is whatever
     * sits at index at that moment, not at construction.
     */
    public DubItemAction(int i, n1_2 listState, Function1 function1) {
        this.variant = 0;
        this.index = i;
        this.listState = listState;
        this.itemCallback = function1;
    }

    /**
     * Variant 1. listState holds the two-argument callback and itemCallback holds the filter
     * state, which invoke() passes as the second argument.
     */
    public DubItemAction(Function2 function2, int i, FilterCategoryUiState filterCategoryUiState) {
        this.variant = 1;
        this.listState = function2;
        this.index = i;
        this.itemCallback = filterCategoryUiState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ExclusiveDubDataModel model = (ExclusiveDubDataModel) C_2.A0(this.index, (List) ((n1_2) this.listState).getValue());
                // A null lookup result ends the call without invoking the callback.
                if (model == null) {
                    return Unit.INSTANCE;
                }
                ((Function1) this.itemCallback).invoke(model);
                return Unit.INSTANCE;
            }
            default: {
                // The index is boxed because the callback's parameters are typed as Object.
                Integer position = this.index;
                ((Function2) this.listState).invoke(position, (FilterCategoryUiState) this.itemCallback);
                return Unit.INSTANCE;
            }
        }
    }
}
