/*
 * Takes a Long from its caller and builds a new HomeViewModel$logSlider$1 from it, the view
 * model's currentEntityType read at that moment, and the flag true. That object is passed with the
 * view model's viewModelScope to kotlinx.coroutines.g_2.b.
 */
package com.lanlania.garlador.mobile.home;

import androidx.lifecycle.ViewModelKt;

public final class HomeSliderLogLambda implements dc.l_2 {
    public final CategoryDetailDelegation delegation;

    public HomeSliderLogLambda(CategoryDetailDelegation delegation) {
        this.delegation = delegation;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument fails here on unboxing, and a non-Long one fails on the cast.
        long longValue = ((Long) obj).longValue();
        HomeViewModel viewModel = delegation.viewModel;
        String currentEntityType = viewModel.currentEntityType;
        kotlinx.coroutines.g_2.b(ViewModelKt.getViewModelScope(viewModel), null, null,
                new HomeViewModel$logSlider$1(viewModel, currentEntityType, longValue, true, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
