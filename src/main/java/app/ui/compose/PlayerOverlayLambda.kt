/*
 * Mode 0 composes target as a composable function. Mode 1 shows DoubleTapSeekOverlay for the
 * seekHelper of a VideoPlayerActivity target. Other modes show ConfirmDialog, whose onDismissed
 * calls the target's dismiss. PlayerContentLambda uses mode 0 to compose its target inside
 * ContentWrapper.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.lambdas.Dismissible
import com.lanlania.garlador.mobile.ui.double_tab_seek.DoubleTapSeekOverlay
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity
import dialogs.ConfirmDialog

/**
 * Composable lambda whose body is chosen by [mode]; skips when the composer allows it.
 */
class PlayerOverlayLambda(
    val target: Any,
    val mode: Int,
) {
    @Composable
    operator fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (target as @Composable () -> Unit)()
            }
            1 -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                DoubleTapSeekOverlay(
                    (target as VideoPlayerActivity).viewModel.seekHelper
                )
            }
            else -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-753099998)
                val observer = target as Dismissible<*>
                val observerChanged = composer.changedInstance(observer)
                var action = composer.rememberedValue()
                // Recreate the action only when the target changed or nothing is remembered yet
                if (observerChanged || action == Composer.Empty) {
                    // A bound reference such as observer::dismiss yields a new object each time it
                    // is evaluated; keeping it in the slot gives ConfirmDialog the same instance
                    // until the target itself changes.
                    action = observer::dismiss
                    composer.updateRememberedValue(action)
                }
                @Suppress("UNCHECKED_CAST")
                val onConfirm = action as () -> Unit
                composer.endReplaceGroup()
                // Only onDismissed is passed, so every other ConfirmDialog parameter takes its
                // default.
                ConfirmDialog(onDismissed = onConfirm)
            }
        }
    }
}
