/*
 * Callback that hands the kids profile list view model's viewModelScope and a new getProfiles
 * coroutine body to BuildersKt.b each time it is invoked.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.kids_profiles;

import androidx.lifecycle.ViewModelKt;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class KidsProfileLoadAction implements Callback0 {
    public final KidsProfileListViewModel this$0;

    public KidsProfileLoadAction(KidsProfileListViewModel kidsProfileListViewModel) {
        this.this$0 = kidsProfileListViewModel;
    }

    @Override
    public final Object invoke() {
        KidsProfileListViewModel kidsProfileListViewModel = this.this$0;
        // A new body is built per invoke, and viewModelScope is cancelled when the view model is
        // cleared, which ends work that is still pending.
        BuildersKt.b(ViewModelKt.getViewModelScope(kidsProfileListViewModel), null, null, new KidsProfileListViewModel$getProfiles$1$1(kidsProfileListViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
