package app.compose.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.AppTheme

/**
 * Gift code sheet body shown inside the app theme.
 */
@Composable
fun GiftCodeBody(
    modifier: Modifier,
    style: GiftCodeBodyStyle = remember { GiftCodeBodyStyle() },
) {
    // Theme wrapper; the default style is remembered across recompositions.
    AppTheme {
        GiftCodeBodyContent(modifier,style)
    }
}
