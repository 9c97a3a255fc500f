/*
 * Starts loading a fragment's category items at most once per view model, using a flag stored on
 * that view model.
 */
package com.lanlania.garlador.mobile.category_mo;

import androidx.lifecycle.ViewModelKt;

import functions.Callback0;

import kotlin.Unit;

public final class CategoryItemsLoader implements Callback0 {
    public final CategoryFragment this$0;

    public CategoryItemsLoader(CategoryFragment categoryFragment) {
        this.this$0 = categoryFragment;
    }

    @Override
    public final Object invoke() {
        // The delegation is read through getValue on every call, so the view model checked and
        // marked is whichever one it holds at that moment.
        CategoryViewModel viewModel = ((CategoryListDelegation) this.this$0.categoryListDelegation.getValue()).getViewModel();
        // The category items are requested only once
        if (!viewModel.categoryItemsRequested) {
            kotlinx.coroutines.g_2.b(ViewModelKt.getViewModelScope(viewModel), null, null,
                    new CategoryViewModel$getCategoryItems$2(viewModel, null), 3);
            // The flag is set only after g_2.b returns. If that call throws, the flag stays false
            // and a later invoke tries again.
            viewModel.categoryItemsRequested = true;
        }
        return Unit.INSTANCE;
    }
}
