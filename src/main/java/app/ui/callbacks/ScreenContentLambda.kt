/*
 * Pairs one captured value with an integer tag and, when invoked during composition, casts the
 * value to the type that tag's branch expects and emits the matching UI. The casts are unchecked,
 * so each caller must pair a kind with a value of exactly that type.
 */
package app.ui.callbacks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.image.ImageButton
import app.ui.compose.ResourceTextStyles
import app.compose.lambdas.ActionBar
import com.valronor.subscription.presentation.screen.DirectDebitWarningActions
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ui.volume_brightness.bindOverlay
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity

/**
 * Composable content selected by [kind]; [captured] holds the value that content needs.
 */
class ScreenContentLambda(
    val captured: Any?,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // Kinds 0 to 3 pick fixed content, and any other kind falls through to the text branch.
        when (kind) {
            0 -> ImageButton(
                painter = painterResource(R.drawable.arrow_right),
                onClick = captured as () -> Unit,
                tint = ColorPalette.white.value
            )
            1 -> ActionBar(
                onBackPress = (captured as DirectDebitWarningActions).onBackPressed,
                // The bar's action slot is left empty.
                actionButton = {},
            )
            // Kind 2 just runs a composable lambda supplied by the caller, so this object can wrap
            // arbitrary content.
            2 -> (captured as @Composable () -> Unit)()
            3 -> bindOverlay((captured as VideoPlayerActivity).viewModel)
            else -> {
                // A null capture renders nothing rather than an empty Text.
                val text = captured as String?
                if (text != null) {
                    Text(
                        text = text,
                        color = ColorPalette.white,
                        style = ResourceTextStyles.baseStyle.copy(fontSize = 14.sp)
                    )
                }
            }
        }
    }
}
