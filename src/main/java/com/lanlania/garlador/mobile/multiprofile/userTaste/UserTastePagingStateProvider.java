/*
 * Builds the pagination object for UserTasteViewModel each time it is invoked. It hands
 * createPaginationWithSelf the view model's viewModelScope and a new paging lambda bound to the
 * same view model, so the paging work runs in a scope tied to that view model's lifetime.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste;

import androidx.lifecycle.ViewModelKt;

import com.lanlania.garlador.common_app.compose.utils.paging.PaginationKt;

import functions.Callback0;

public final class UserTastePagingStateProvider implements Callback0 {
    public final UserTasteViewModel viewModel;

    public UserTastePagingStateProvider(UserTasteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        UserTasteViewModel userTasteViewModel = this.viewModel;
        return PaginationKt.createPaginationWithSelf(ViewModelKt.getViewModelScope(userTasteViewModel), new UserTasteViewModel$pagingState$2$1(userTasteViewModel, null));
    }
}
