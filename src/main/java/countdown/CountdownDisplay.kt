/*
 * Shows a countdown as a row of labelled tiles read from a TimerState, in the order seconds,
 * minutes, hours, days. The hours and days tiles can drop out through derived state, so the row
 * recomposes only when a hide decision flips rather than on every tick.
 */
package countdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.mobile.singlepagesapp.ui.LayoutSizes

@Composable
fun TimerContent(modifier: Modifier, timerState: TimerState, dayHidden: Boolean, zeroHidden: Boolean) {
    // Hours are hidden when zero, or when exactly 12 with dayHidden set; for example, 12 hours
    // with dayHidden true drops the hours tile.
    val hideHour = remember {
        derivedStateOf {
            timerState.hours.intValue == 0 ||
                    (timerState.hours.intValue == 12 && dayHidden)
        }
    }
    // Days are hidden only when zero and zeroHidden is set, so the initial -1 keeps the tile
    // visible.
    val hideDays = remember {
        derivedStateOf {
            (timerState.days.longValue == 0L && zeroHidden)
        }
    }
    // Shared so every tile gets the same fixed width.
    val timeLabelModifier = Modifier
        .width(LayoutSizes.tileSize.width)
        .padding(vertical = 8.dp)

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LayoutSizes.smallSpacing),
        verticalAlignment = Alignment.Top
    ) {
        TimeLabel(
            timeLabelModifier,
            timerState.seconds.intValue.toString(),
            stringResource(R.string.template_erp_component_seconds)
        )
        TimeLabel(
            timeLabelModifier,
            timerState.minutes.intValue.toString(),
            stringResource(R.string.template_erp_component_minutes)
        )
        if (!hideHour.value) TimeLabel(
            timeLabelModifier,
            timerState.hours.intValue.toString(),
            stringResource(R.string.template_erp_component_hours)
        )
        if (!hideDays.value) TimeLabel(
            timeLabelModifier,
            timerState.days.longValue.toString(),
            stringResource(R.string.template_erp_component_days)
        )
    }
}
