package com.lanlania.garlador.dialog_manager

import com.lanlania.garlador.common.interfaces.DialogManager.DialogCondition

/**
 * visible starts false, and the queue loop only picks entries that are not yet visible.
 */
class DialogEntry(val request: DialogCondition, val dismissState: DismissState) {
    var visible: Boolean = false
}

/**
 * Request of a dialog that showDialog already put on screen: it stays visible until dismissed.
 */
internal val DefaultDialogCondition = DialogCondition { true }
