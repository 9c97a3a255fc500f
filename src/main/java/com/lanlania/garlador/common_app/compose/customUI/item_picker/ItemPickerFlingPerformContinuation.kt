/*
 * Holds the suspended state of a fling call on ItemPickerFlingBehavior: a saved value, a resume
 * label, the latest result and the owning behavior.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanlania.garlador.common_app.compose.customUI.item_picker

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ItemPickerFlingPerformContinuation(
    flingBehavior: ItemPickerFlingBehavior?,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledValue: Any? = null
    var label = 0
    var result: Any? = null
    var owner: ItemPickerFlingBehavior? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The or sets the sign bit and keeps the low bits, e.g. label 1 becomes -2147483647.
        label = label or Integer.MIN_VALUE
        throw NullPointerException()
    }
}
