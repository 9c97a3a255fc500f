/*
 * Panel open or closed state; isOpen is true only for Open.
 */
package com.lanlania.garlador.common_app.model

sealed class PanelState {
    val isOpen = this is Open

    object Closed : PanelState()
    object Open : PanelState()
}
