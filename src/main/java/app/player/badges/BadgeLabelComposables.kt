/*
 * Holds the row content for the circular top badge: a localized label followed by a white arrow
 * icon. BadgesContent hands this lambda to Badge.
 */
package app.player.badges

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.R

internal object BadgeLabelComposables {

    /**
     * This is a RowScope extension, so it can only be invoked from inside a Row. The negative
     * BaselineShift moves the label below its normal baseline so it sits level with the icon. The
     * icon has no content description, so accessibility services skip it and announce only the
     * text.
     */
    val content: @Composable() RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.skip_to_start),
                style = ResourceTextStyles.primaryTextStyle.copy(
                    baselineShift = BaselineShift(-0.15f)
                ),
                color = ColorPalette.white
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(id = R.drawable.bottom_to_top),
                contentDescription = null,
                tint = ColorPalette.white
            )
    }
}
