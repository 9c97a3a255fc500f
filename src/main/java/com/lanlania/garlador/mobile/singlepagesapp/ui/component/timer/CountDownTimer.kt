/*
 * Lays out a centered horizontal row of up to four TimerItem boxes, each showing one value from
 * timerState as text above a localized label. The first two boxes always appear. The third and
 * fourth are dropped when their value is zero and the matching hide flag is set, and this choice
 * is kept in derived state so it is recalculated from timerState.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.timer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.jr.a
import com.microsoft.clarity.kl.h

@Composable
internal fun CountDownTimer(
    modifier: Modifier = Modifier,
    timerState: a,
    hideHoursIfZero: Boolean = true,
    hideDaysIfZero: Boolean = true
) {
    // derivedStateOf re-evaluates when state read inside it changes, and readers recompose only
    // when the resulting Boolean flips, not on every new value.
    val shouldHideHours by remember {
        derivedStateOf {
            isZeroHidden(timerState.b(), hideHoursIfZero)
        }
    }
    val shouldHideDays by remember {
        derivedStateOf {
            isZeroHidden(timerState.a(), hideDaysIfZero)
        }
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            com.microsoft.clarity.gr.a.d(),
            Alignment.CenterHorizontally
        )
    ) {
        TimerItem(
            Modifier.size(com.microsoft.clarity.gr.a.e()).padding(vertical = 8.dp),
            timerState.d().toString(),
            stringResource(id = h.f4)
        )
        TimerItem(
            Modifier.size(com.microsoft.clarity.gr.a.e()).padding(vertical = 8.dp),
            timerState.c().toString(),
            stringResource(id = h.w2)
        )

        // Items appear in call order, so omitting these two removes boxes from the end of the row
        // while spacedBy keeps the remaining boxes centered.
        if (!shouldHideHours) {
            TimerItem(
                Modifier.size(com.microsoft.clarity.gr.a.e()).padding(vertical = 8.dp),
                timerState.b().toString(),
                stringResource(id = h.E1)
            )
        }

        if (!shouldHideDays) {
            TimerItem(
                Modifier.size(com.microsoft.clarity.gr.a.e()).padding(vertical = 8.dp),
                timerState.a().toString(),
                stringResource(id = h.o0)
            )
        }
    }
}

/**
 * True only when both conditions hold: 0 with the flag set hides the box, while 5 with the flag
 * set, or 0 without it, keeps the box.
 */
private fun isZeroHidden(timeValue: Long, hideWithZeroValue: Boolean): Boolean {
    return timeValue == 0L && hideWithZeroValue
}
