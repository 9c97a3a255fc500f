/*
 * Holds the label content that SecondaryBadgeButton places inside its badge.
 */
package app.player.badges

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.R

internal object BadgeTitleComposables {

    /**
     * Shows the R.string.skip_intro resource in the shared primary style at 14sp. The bare
     * Modifier leaves the size to the surrounding row.
     */
    val content: @Composable() RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.skip_intro),
            modifier = Modifier,
            style = ResourceTextStyles.primaryTextStyle.copy(
                fontSize = 14.sp,
            )
        )
    }
}
