/*
 * Callers invoke this class through its operator, since it does not implement a function type.
 * Mode 0 composes ContentWrapper and, inside it, PlayerOverlayLambda mode 0, which calls target,
 * so target ends up within the wrapper. Mode 1 calls target with no wrapper. Other modes take
 * target as a VideoPlayerActivity and show ThumbnailOverlay for its viewModel.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import com.lanlania.garlador.mobile.ui.thumbnail.ThumbnailOverlay
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity

/**
 * Composable lambda whose body is chosen by [mode]; skips when the composer allows it.
 */
class PlayerContentLambda(
    val target: Any,
    val mode: Int,
) {
    @Composable
    operator fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ContentWrapper {
                    // Inside the wrapper's lambda, currentComposer supplies the composer active
                    // there. Passing 0 as changed gives 0 and 3 = 0, so the nested skip check
                    // never skips.
                    PlayerOverlayLambda(target as @Composable () -> Unit, 0)(currentComposer, 0)
                }
            }
            1 -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (target as @Composable () -> Unit)()
            }
            else -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ThumbnailOverlay(
                    (target as VideoPlayerActivity).viewModel
                )
            }
        }
    }
}
