/*
 * Handles the Done key of the playlist name field. It releases focus and hides the soft keyboard,
 * then calls onApply only when the captured model's name is not blank, so a whitespace-only name
 * is never submitted from the keyboard.
 */
package com.lanlania.garlador.own_list_mo.common.editplaylistname

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class EditNameKeyboardActions(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val model: PlaylistNameState,
    private val onApply: () -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusRequester.freeFocus()
        keyboardController?.hide()
        if (model.name.isNotBlank()) {
            onApply()
        }
    }
}
