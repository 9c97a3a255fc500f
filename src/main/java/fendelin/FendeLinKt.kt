package fendelin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlania.garlador.mobile.home.popup_peruser.FendeLinArgs
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

/**
 * Wraps the body in ContentWrapper. onExit fires from the close icon and display from the
 * button. The default style is remembered, so one instance survives recomposition.
 */
@Composable
fun FendeLinContent(
    modifier: Modifier = Modifier,
    args: FendeLinArgs,
    onExit: () -> Unit,
    display: () -> Unit,
    style: FendeLinStyle = remember { FendeLinStyle() },
) {
    ContentWrapper {
        FendeLinBody(
            modifier = modifier,
            style = style,
            args = args,
            onClick = onExit,
            onButtonClick = display
        )
    }
}
