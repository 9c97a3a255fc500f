/*
 * Forwards the latest-series element at a fixed index of a Compose State list to a callback when
 * invoked. It does nothing if that position yields no element.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.State;

import com.garlador.repository.user.model.order.UserLatestSeriesDataModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LatestSeriesItemAction implements Function0<Unit> {
    public final int index;

    public final State listState;

    public final Function1 itemCallback;

    public LatestSeriesItemAction(int index, State listState, Function1 itemCallback) {
        this.index = index;
        this.listState = listState;
        this.itemCallback = itemCallback;
    }

    @Override
    public final Unit invoke() {
        // getOrNull gives null for an index outside the list, so a shrunk list ends the call
        // quietly instead of throwing. The list is read from State at invoke time, not captured at
        // construction.
        UserLatestSeriesDataModel model = (UserLatestSeriesDataModel) CollectionsKt.getOrNull((List) this.listState.getValue(), this.index);
        if (model == null) {
            return Unit.INSTANCE;
        }
        this.itemCallback.invoke(model);
        return Unit.INSTANCE;
    }
}
