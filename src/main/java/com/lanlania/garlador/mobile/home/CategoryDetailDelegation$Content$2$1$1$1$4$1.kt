/*
 * Bound function reference that adapts a SliderActionsDelegation receiver to a
 * (SliderPageItemUIModel) -> Unit callback for the slider.
 */
package com.lanlania.garlador.mobile.home

import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class `CategoryDetailDelegation$Content$2$1$1$1$4$1`(boundReceiver: Any?) :
    FunctionReferenceImpl(1, boundReceiver, SliderActionsDelegation::class.java, "openMediaDetail", "openMediaDetail(Lcom/lanlania/garlador/mobile/slider_mo/SliderPageItemUIModel;)V", 0),
    (SliderPageItemUIModel) -> Unit {
    /**
     * Calls onItemSelected on the receiver, which is cast on every call, so a receiver of another
     * type throws ClassCastException.
     */
    override fun invoke(p0: SliderPageItemUIModel) {
        (receiver as SliderActionsDelegation).onItemSelected(p0)
    }
}
