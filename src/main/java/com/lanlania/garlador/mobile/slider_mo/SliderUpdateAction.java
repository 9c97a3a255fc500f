package com.lanlania.garlador.mobile.slider_mo;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

/**
 * Reads the helper's content id only when invoked, so the value current at click time is used.
 */
public final class SliderUpdateAction implements Callback0 {
    public final SliderActionsDelegation delegation;

    public SliderUpdateAction(SliderActionsDelegation delegation) {
        this.delegation = delegation;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        SliderHelper sliderHelper = delegation.sliderHelper;
        Long contentId = sliderHelper.contentId;
        // -1 stands for a missing content id
        long id = contentId != null ? contentId.longValue() : -1L;
        // The resolved id, possibly -1, is fixed into the block before it is launched.
        SliderHelper$updatePardisContentsAndGoToSingleIfHasBillingAccess$1 block = new SliderHelper$updatePardisContentsAndGoToSingleIfHasBillingAccess$1(sliderHelper,
                id, null);
        // Runs the update in the helper's coroutine scope
        BuildersKt.b(sliderHelper.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
