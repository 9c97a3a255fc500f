package com.lanlania.garlador.media_list_mo.kid;

import com.lanlania.garlador.common_app.compose.utils.dialog.LazyDialogControllerKt;

public final class KidsMediaListInitializer implements kotlin.jvm.functions.Function0 {
    public final KidsMediaListFragment fragment;
    public final int selector;

    public KidsMediaListInitializer(KidsMediaListFragment kidsMediaListFragment, int selector) {
        this.selector = selector;
        this.fragment = kidsMediaListFragment;
    }

    @Override
    public final Object invoke() {
        // Selector 0 runs the startup loads, 1 returns the child fragment manager, and any other
        // returns the same dialog manager that is passed to getUpdateDialogs.
        switch (this.selector) {
            case 0:
                KidsMediaListFragment kidsMediaListFragment = this.fragment;
                kidsMediaListFragment.getKidViewModel().fetchCurrentProfileInfo();
                // The update dialogs are requested before the top menu request is launched.
                kidsMediaListFragment.getViewModel().getUpdateDialogs(LazyDialogControllerKt.getDialogManager(kidsMediaListFragment));
                // Launched in viewModelScope, so the request is cancelled when the kid view model
                // is cleared.
                kidsMediaListFragment.getKidViewModel().getTopMenu();
                return kotlin.Unit.INSTANCE;
            case 1:
                return this.fragment.getChildFragmentManager();
            default:
                return LazyDialogControllerKt.getDialogManager(this.fragment);
        }
    }
}
