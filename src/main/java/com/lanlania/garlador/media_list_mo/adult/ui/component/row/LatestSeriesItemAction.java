package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.n1_2;

import com.garlador.repository.user.model.order.UserLatestSeriesDataModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.C_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Looks up the UserLatestSeriesDataModel at index in the list held by listState and passes it to
 * itemCallback.
 */
public final class LatestSeriesItemAction implements Function0 {
    public final int index;

    public final n1_2 listState;

    public final Function1 itemCallback;

    public LatestSeriesItemAction(int i, n1_2 listState, Function1 function1) {
        this.index = i;
        this.listState = listState;
        this.itemCallback = function1;
    }

    @Override
    public final Object invoke() {
        UserLatestSeriesDataModel model = (UserLatestSeriesDataModel) C_2.A0(this.index, (List) this.listState.getValue());
        // A null lookup result returns without calling the callback.
        if (model == null) {
            return Unit.INSTANCE;
        }
        this.itemCallback.invoke(model);
        return Unit.INSTANCE;
    }
}
