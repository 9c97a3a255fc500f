package app.compose.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.AppTheme

/**
 * Gift code section shown inside the app theme.
 *
 * @param modifier  Modifier for the root container.
 * @param style     Visual style configuration.
 * @param title     The main toggle/label text.
 * @param hasGiftCode Whether a gift code has been applied.
 * @param addGiftCode Callback when the user wants to add a code.
 * @param removeGiftCode Callback when the user wants to remove the applied code.
 */
@Composable
fun GiftCodeSheet(
    modifier: Modifier,
    style: GiftCodeStyle = remember { GiftCodeStyle() },
    title: String,
    hasGiftCode: Boolean,
    addGiftCode: () -> Unit,
    removeGiftCode: () -> Unit,
) {
    // Wraps the content in AppTheme so colors and text styles resolve under the app theme. The
    // default style is remembered, so one instance survives recompositions.
    AppTheme {
        GiftCodeContent(modifier,style,hasGiftCode,addGiftCode,removeGiftCode,title)
    }
}
