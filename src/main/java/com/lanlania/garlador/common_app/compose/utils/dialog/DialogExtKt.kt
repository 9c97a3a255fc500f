/*
 * Picks a bottom sheet when the window is compact or its size class is unknown, otherwise a modal
 * dialog, passing the cancel flag and letting callers adjust either config.
 */
package com.lanlania.garlador.common_app.compose.utils.dialog

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

fun dialogType(changesTracker: AppWindowSizeClass?, cancelable: Boolean = true, bottomSheetConfigs: (DialogType.BottomSheet) -> DialogType.BottomSheet = { it }, modalConfigs: (DialogType.Dialog) -> DialogType.Dialog = { it }): DialogType {
   // A null tracker counts as compact, so without size information the bottom sheet is chosen.
   return if(changesTracker?.isCompactWindow() ?: true) {
       bottomSheetConfigs(DialogType.BottomSheet(isCancelable = cancelable))
   } else modalConfigs(DialogType.Dialog(isCancelable = cancelable))
}
