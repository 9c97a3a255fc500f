/*
 * One-argument callback that passes a Long to the fragment's kid view model as logSlider(value,
 * true). SliderDelegateProvider hands it to SliderActionsDelegation.
 */
package com.lanlania.garlador.media_list_mo.kid;

public final class KidsSliderLogger implements kotlin.jvm.functions.Function1 {
    public final KidsMediaListFragment fragment;

    public KidsSliderLogger(KidsMediaListFragment kidsMediaListFragment) {
        this.fragment = kidsMediaListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws a NullPointerException for a null argument and a ClassCastException for
        // any value that is not a Long.
        long longValue = (Long) obj;
        KidMediaListViewModel kidViewModel = this.fragment.getKidViewModel();
        kidViewModel.logSlider(longValue, true);
        return kotlin.Unit.INSTANCE;
    }
}
