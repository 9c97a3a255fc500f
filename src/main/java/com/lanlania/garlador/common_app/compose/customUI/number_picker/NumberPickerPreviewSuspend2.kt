/*
 * Suspends while it asks the given picker state to scroll to its previous item.
 */
package com.lanlania.garlador.common_app.compose.customUI.number_picker

private suspend fun NumberPickerPreviewSuspend2(state: NumberPickerState) {
    state.scrollToPrevious()
}
