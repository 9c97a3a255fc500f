package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.e_2
import com.lanlania.garlador.mobile.ui.thumbnail.ThumbnailOverlay
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity
import registry.ModuleRegistry

/**
 * Composable lambda whose body is chosen by [mode]; skips when the composer allows it.
 */
class PlayerContentLambda(
    val target: Any,
    val mode: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Mode 0 wraps `target` in `PlayerOverlayLambda` mode 0, which invokes the same
                // lambda directly.
                ModuleRegistry.show(
                    e_2.b(1974600402, PlayerOverlayLambda(target as ComposableLambdaImpl, 0), composer),
                    composer,
                    6
                )
            }
            // Mode 1 runs the lambda directly, without the `ModuleRegistry` wrapper.
            1 -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (target as ComposableLambdaImpl).invoke(composer, 0)
            }
            else -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Every mode above 1 needs a `VideoPlayerActivity` target and passes its whole
                // view model to the overlay.
                ThumbnailOverlay(
                    (target as VideoPlayerActivity).viewModel,
                    composer,
                    0
                )
            }
        }
    }
}
