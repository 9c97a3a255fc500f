/*
 * Read-only bound property reference over a SliderHelper; get reads isSliderVisible.value and
 * casts it to Boolean, so a non-Boolean value throws.
 */
package com.lanlania.garlador.mobile.home

import com.lanlania.garlador.mobile.slider_mo.SliderHelper
import kotlin.jvm.internal.PropertyReference0Impl

internal class `CategoryDetailDelegation$Content$2$1$1$1$6`(boundReceiver: Any?) :
    PropertyReference0Impl(boundReceiver, SliderHelper::class.java, "showSlider", "getShowSlider()Z", 0) {
    override fun get(): Any? = (receiver as SliderHelper).isSliderVisible.value as Boolean
}
