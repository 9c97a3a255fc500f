/*
 * Consumer of an id that passes it to the slider helper's getPLayInfo call and discards any
 * result.
 */
package com.lanlania.garlador.media_list_mo.kid

import com.lanlania.garlador.mobile.slider_mo.SliderHelper

internal class PlayInfoFunction(private val sliderHelper: SliderHelper) : (Long) -> Unit {
    override fun invoke(id: Long) {
        sliderHelper.getPLayInfo(id)
    }
}
