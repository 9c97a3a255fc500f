/*
 * Zero-argument bound reference over a SliderActionsDelegation; each invocation returns the
 * receiver's isDialogShowing() result unchanged as a Boolean.
 */
package com.lanlania.garlador.mobile.home

import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import kotlin.jvm.internal.FunctionReferenceImpl

internal class `CategoryDetailDelegation$Content$2$1$1$1$5$1`(boundReceiver: Any?) :
    FunctionReferenceImpl(0, boundReceiver, SliderActionsDelegation::class.java, "isAnyDialogVisible", "isAnyDialogVisible()Z", 0),
    () -> Boolean {
    override operator fun invoke(): Boolean = (receiver as SliderActionsDelegation).isDialogShowing()
}
