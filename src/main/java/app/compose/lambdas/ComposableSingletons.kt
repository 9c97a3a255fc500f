/*
 * Keeps composable lambdas as single shared values, so each use gets the same instance instead of
 * a new lambda per composition. The two public ones are RowScope button contents that show the
 * confirm or dismiss string in the theme's background colour at 14 sp. The two private ones build
 * a secondary and a primary button, each with a remembered ActionCallback.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import app.di.ActionCallback
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles

object ComposableSingletons {
    /**
     * The colour is read from LocalColorScheme each time the label composes, so it follows the
     * current theme.
     */
    val ConfirmButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm),
            color = LocalColorScheme.current.backgroundColor,
            style = ResourceTextStyles.primaryTextStyle.copy(
                fontSize = 14.sp
            )
        )
    }

    val DismissButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dismiss),
            color = LocalColorScheme.current.backgroundColor,
            style = ResourceTextStyles.primaryTextStyle.copy(
                fontSize = 14.sp
            )
        )
    }

    private val ButtonPreviewContent: @Composable () -> Unit = {
        SecondaryButton(
            onClick = remember {
                // remember keeps one ActionCallback across recompositions, so the button is not
                // handed a new onClick object on every pass.
                ActionCallback(2)
            }
        )
    }
    private val IconButtonPreviewContent: @Composable () -> Unit = {
        PrimaryButton(
            onClick = remember {
                ActionCallback(1)
            }
        )
    }
}
