/*
 * Boolean supplier that reports whether the slider delegation currently has a dialog showing.
 */
package com.lanlania.garlador.media_list_mo.kid

import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation

internal class IsAnyDialogVisibleCallback(private val delegation: SliderActionsDelegation) :
    () -> Boolean {
    override fun invoke(): Boolean = delegation.isDialogShowing()
}
