package com.lanlania.garlador.media_list_mo.kid;

import androidx.lifecycle.ViewModelKt;

public final class KidsMediaListInitializer implements kotlin.jvm.functions.Function0 {
    public final KidsMediaListFragment fragment;
    public final int selector;

    public KidsMediaListInitializer(KidsMediaListFragment kidsMediaListFragment, int selector) {
        this.selector = selector;
        this.fragment = kidsMediaListFragment;
    }

    @Override
    public final Object invoke() {
        // Selector 0 runs the startup loads, 1 returns N(), and any other returns the same value
        // that is passed to setProfileId.
        switch (this.selector) {
            case 0:
                KidsMediaListFragment kidsMediaListFragment = this.fragment;
                kidsMediaListFragment.getKidViewModel().fetchCurrentProfileInfo();
                // The profile id is set before the top menu request is launched.
                kidsMediaListFragment.getViewModel().setProfileId(io.sentry.config.b_2.y(kidsMediaListFragment));
                KidMediaListViewModel kidViewModel = kidsMediaListFragment.getKidViewModel();
                // Launched in viewModelScope, so the request is cancelled when the kid view model
                // is cleared.
                kotlinx.coroutines.g_2.b(ViewModelKt.getViewModelScope(kidViewModel), null, null, new KidMediaListViewModel$getTopMenu$1(kidViewModel, null), 3);
                return kotlin.Unit.INSTANCE;
            case 1:
                return this.fragment.N();
            default:
                return io.sentry.config.b_2.y(this.fragment);
        }
    }
}
