/*
 * Stacks the error body in a centered, fixed 480 dp column: a row that pairs an icon with the
 * title, then the error text, then a button that runs onAction when clicked. The caller supplies
 * both strings. The button label and the row spacing come from fixed resource ids.
 */
package app.ui.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonsKt
import com.lanlania.garlador.mobile.R
import theme.TypographyKt
import app.ui.util.ComposeUiHelpers

@Composable
internal fun IconTitleButtonContent(
    onAction: () -> Unit,
    errorText: String,
    errorTitle: String
) {
    Column(
        modifier = Modifier.width(480.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131166660)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_settings_privacy),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Text(
                text = errorTitle,
                style = TypographyKt.titleStyle()
            )
        }
        // Each gap is 32 dp times 1.25, which is 40 dp. The same gap appears again below the error
        // text, so the title row, the text and the button are evenly spaced.
        Spacer(modifier = Modifier.height(32.dp * 1.25f))
        Text(
            text = errorText,
            style = TypographyKt.bodyStyle()
        )
        Spacer(modifier = Modifier.height(32.dp * 1.25f))
        // The button gets 30 dp of horizontal padding and 6 dp of vertical padding, and takes its
        // colors from successButtonColors.
        ButtonsKt.ButtonWithIcons(
            onClick = onAction,
            colors = ComposeUiHelpers.successButtonColors(),
            contentPadding = PaddingValues(
                horizontal = 30.dp,
                vertical = 6.dp
            ),
            text = 2132082807
        )
    }
}
