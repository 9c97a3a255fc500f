package app.dialog

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

// Calls onDispose when the dialog leaves composition without having been dismissed by its button.
internal class DismissOnDispose(
    private val onDispose: () -> Unit,
    private val shownState: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        // A true value means the button click already handled dismissal, so disposal stays silent.
        if (!shownState.value) {
            onDispose()
        }
    }
}
