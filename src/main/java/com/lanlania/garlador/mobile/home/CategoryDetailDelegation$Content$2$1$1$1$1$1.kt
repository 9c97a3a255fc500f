/*
 * Bound function reference that adapts a SliderHelper receiver to (Long) -> Unit; each invocation
 * forwards its Long to getPLayInfo.
 */
package com.lanlania.garlador.mobile.home

import com.lanlania.garlador.mobile.slider_mo.SliderHelper
import kotlin.jvm.internal.FunctionReferenceImpl

internal class `CategoryDetailDelegation$Content$2$1$1$1$1$1`(boundReceiver: Any?) :
    FunctionReferenceImpl(1, boundReceiver, SliderHelper::class.java, "getPLayInfo", "getPLayInfo(J)V", 0),
    (Long) -> Unit {
    override fun invoke(p0: Long) {
        (receiver as SliderHelper).getPLayInfo(p0)
    }
}
