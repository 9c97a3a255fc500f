/*
 * No-argument factory whose result depends on the selector. Selector 0 builds a
 * SliderActionsDelegation for a KidsMediaListFragment target, and any other value reads a numeric
 * State target as an Integer.
 */
package com.lanlania.garlador.media_list_mo.kid;


import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation;
import com.lanlania.garlador.mobile.slider_mo.SliderHelper;

public final class SliderDelegateProvider implements kotlin.jvm.functions.Function0 {
    public final Object target;
    public final int selector;

    public SliderDelegateProvider(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                KidsMediaListFragment kidsMediaListFragment = (KidsMediaListFragment) this.target;
                SliderHelper sliderHelper = kidsMediaListFragment.getKidViewModel().getSliderHelper();
                // The delegation gets the slider helper from the kid view model and a
                // KidsSliderLogger for the same fragment, with false and null as the other
                // arguments. A new delegation is built on every invoke.
                return new SliderActionsDelegation(kidsMediaListFragment, sliderHelper, false, new KidsSliderLogger(kidsMediaListFragment), null);
            default:
                // Here target must be a State. Its Number value is converted with intValue, so 3.9
                // becomes 3.
                return Integer.valueOf(((Number) ((androidx.compose.runtime.State) this.target).getValue()).intValue());
        }
    }
}
