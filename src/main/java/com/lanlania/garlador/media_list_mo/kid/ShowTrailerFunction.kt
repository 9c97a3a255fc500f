package com.lanlania.garlador.media_list_mo.kid

import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel

/**
 * Passes each slider item straight to delegation.onTrailerClicked, with no filtering or checks here.
 */
internal class ShowTrailerFunction(private val delegation: SliderActionsDelegation) :
    (SliderPageItemUIModel) -> Unit {
    override fun invoke(item: SliderPageItemUIModel) {
        delegation.onTrailerClicked(item)
    }
}
