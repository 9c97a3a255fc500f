package com.lanlania.garlador.dialog_manager

import androidx.compose.runtime.A_2
import com.lanlania.garlador.common.interfaces.DialogManager.DialogCondition

/**
 * visible starts false, and the queue loop only picks entries that are not yet visible.
 */
class DialogEntry(val request: DialogCondition, val dismissState: A_2) {
    var visible: Boolean = false
}
