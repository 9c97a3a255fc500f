/*
 * Suspends while it asks the given picker state to scroll to its next item.
 */
package com.lanlania.garlador.common_app.compose.customUI.number_picker

private suspend fun NumberPickerPreviewSuspend1(
    s: NumberPickerState,
) {
    s.scrollToNext()
}
