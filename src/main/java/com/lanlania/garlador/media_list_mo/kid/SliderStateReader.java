/*
 * No-argument reader tied to a KidsMediaListFragment. Selector 0 returns a value taken from the
 * fragment. Any other selector returns the current Boolean of the isShowing state on the kid view
 * model's slider helper.
 */
package com.lanlania.garlador.media_list_mo.kid;

public final class SliderStateReader implements kotlin.jvm.functions.Function0 {
    public final KidsMediaListFragment fragment;
    public final int selector;

    public SliderStateReader(KidsMediaListFragment kidsMediaListFragment, int selector) {
        this.selector = selector;
        this.fragment = kidsMediaListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return this.fragment.N();
            default:
                // The state is read at each invoke, so the result reflects the latest value rather
                // than one captured at construction.
                return (Boolean) this.fragment.getKidViewModel().sliderHelper.isShowing.getValue();
        }
    }
}
