package com.lanlania.garlador.common_app.compose.utils.dialog

import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

fun dialogType(changesTracker: com.microsoft.clarity.am.a?, cancelable: Boolean = true, bottomSheetConfigs: (DialogType.BottomSheet) -> DialogType.BottomSheet = { it }, modalConfigs: (DialogType.Dialog) -> DialogType.Dialog = { it }): DialogType {
   // A null tracker counts as a compact window, so the default is a bottom sheet.
   return if(changesTracker?.isCompactWindow() ?: true) {
       bottomSheetConfigs(DialogType.BottomSheet(isCancellable = cancelable))
   } else modalConfigs(DialogType.Dialog(isCancellable = cancelable))
}
