/*
 * Lays out the body of the time-limit category. It has two rows: a labeled daily-limit button, and
 * a labeled start and end pair for a duration limit, each row ending in a delete icon. It reads
 * one KidsTimeLimitUiState from the provider and turns empty values into default text. Every tap
 * goes straight to the matching callback, and no state is changed here.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.image.ImageButton
import app.state.KidsTimeLimitUiState
import app.ui.compose.ColorPalette

@Composable
fun TimeLimitCategoryContent(
    summaryProvider: () -> KidsTimeLimitUiState,
    onDeleteDailyLimit: () -> Unit,
    onDeleteDurationLimit: () -> Unit,
    onDailyLimitClick: () -> Unit,
    onDurationLimitStartClick: () -> Unit,
    onDurationLimitEndClick: () -> Unit,
) {
    // The same dimension resource sets both the top padding and the gap between children, so
    // changing it moves both.
    Column(
        modifier = Modifier.padding(top = dimensionResource(2131166656)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(2131166656)),
    ) {
        // All three displayed texts come from this single call to the provider.
        val summary = summaryProvider()

        // Only an empty value is replaced: "" shows the default text, while " " is shown as is.
        val dailyLimit = summary.dailyLimit.blankToDefaultText()
        val durationLimitStart = summary.durationLimitStart.blankToDefaultText()
        val durationLimitEnd = summary.durationLimitEnd.blankToDefaultText()

        LimitLabel(stringResource(2132084277))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LimitButton(dailyLimit, onDailyLimitClick)

            ImageButton(
                painter = painterResource(2131231294),
                contentDescription = stringResource(2132083024),
                tint = ColorPalette.iconTint,
                onClick = onDeleteDailyLimit,
            )
        }

        LimitLabel(stringResource(2132084279))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LimitSettings(
                startText = durationLimitStart,
                onStartClick = onDurationLimitStartClick,
                endText = durationLimitEnd,
                onEndClick = onDurationLimitEndClick,
            )

            // This button uses the same icon and description resources as the daily delete button,
            // so the two differ only in the callback they fire.
            ImageButton(
                painter = painterResource(2131231294),
                contentDescription = stringResource(2132083024),
                tint = ColorPalette.iconTint,
                onClick = onDeleteDurationLimit,
            )
        }
    }
}
