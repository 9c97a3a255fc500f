/*
 * Picks a BottomSheet for a null or compact window size class, passing it through
 * bottomSheetConfigs, which may return any DialogType. Other sizes get a Dialog, and both use
 * isCancelable.
 */
package com.lanlania.garlador.common_app.compose.utils.dialog

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

fun createDialogType(
    windowSizeClass: AppWindowSizeClass?,
    isCancelable: Boolean = true,
    bottomSheetConfigs: (DialogType.BottomSheet) -> DialogType = { it }
): DialogType {
    return if (windowSizeClass == null || windowSizeClass.isCompactWindow) bottomSheetConfigs(DialogType.BottomSheet(isCancelable = isCancelable))
    else DialogType.Dialog(isCancelable = isCancelable)
}
