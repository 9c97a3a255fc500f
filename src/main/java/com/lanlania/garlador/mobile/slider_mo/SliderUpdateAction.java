package com.lanlania.garlador.mobile.slider_mo;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Reads the helper's content id only when invoked, so the value current at click time is used.
 */
public final class SliderUpdateAction implements Function0<Unit> {
    public final SliderActionsDelegation delegation;

    public SliderUpdateAction(SliderActionsDelegation delegation) {
        this.delegation = delegation;
    }

    @Override
    public final Unit invoke() {
        SliderHelper sliderHelper = delegation.getSliderHelper();
        Long contentId = sliderHelper.getSelectedContentId();
        // -1 stands for a missing content id
        long id = contentId != null ? contentId.longValue() : -1L;
        // The resolved id, possibly -1, is fixed before the update is launched in the helper's
        // coroutine scope.
        sliderHelper.updatePardisContentsAndGoToSingleIfHasBillingAccess(id);
        return Unit.INSTANCE;
    }
}
