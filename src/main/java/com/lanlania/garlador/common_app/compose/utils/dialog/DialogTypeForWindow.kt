package com.lanlania.garlador.common_app.compose.utils.dialog

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

/** A compact (or unknown) window shows a bottom sheet, a larger one a dialog. */
fun AppWindowSizeClass?.toDialogType(): DialogType =
    if (this != null && !isCompactWindow()) DialogType.Dialog() else DialogType.BottomSheet()
