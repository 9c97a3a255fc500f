/*
 * Renders a collapsible section of a profile editor that shows a daily watch-time limit and a
 * start/end duration window, each of which can be cleared. KidsWatchTimeLimit reads the current
 * values from a provider lambda and swaps any empty value for a placeholder. It then lays out two
 * rows, each holding a clickable time box or pair of boxes followed by a delete icon button. No
 * time data is held here: every click and delete goes back out through the caller's callbacks, and
 * the only local state is whether the section is expanded. TimeLimitRangeBox, TimeLimitTextBox and
 * Title are private building blocks that only this composable uses.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.model.KidsTimeLimitUiState
import com.lanlania.garlador.mobile.R as ProfileR
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.component.button.AppIconButton

/**
 * Apart from the expanded flag this composable keeps no state, so the caller has to update
 * whatever kidsTimeLimitUiStateProvider returns when a click or delete callback fires, or the
 * boxes will not change.
 */
@Composable
fun KidsWatchTimeLimit(
    shape: RoundedCornerShape,
    kidsTimeLimitUiStateProvider: () -> KidsTimeLimitUiState,
    onDailyLimitClick: () -> Unit,
    onDurationLimitStartClick: () -> Unit,
    onDurationLimitEndClick: () -> Unit,
    onDeleteDailyLimit: () -> Unit,
    onDeleteDurationLimit: () -> Unit,
    modifier: Modifier = Modifier
){
    // Shows a placeholder text when no time has been set
    @Composable
    fun String.getOrDefaultIfEmpty() = if (this.isEmpty()) {
        // An empty value yields the localized not-set text instead of a blank box; any non-empty
        // string, even one of only spaces, is returned unchanged because only isEmpty is checked.
        stringResource(id = R.string.not_set_default_time_limit)
    } else {
        this
    }

    // rememberSaveable keeps the flag across configuration changes and saved-state restoration;
    // the section starts collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }
    ExpandableCategory(
        title = stringResource(R.string.time_limit_watch),
        isExpanded = expanded,
        onClick = { expanded = !expanded},
        modifier = modifier,
        shape = shape
    ) {
        Column(
            modifier = Modifier.padding(top = AppDimens.sectionSpacing),
            verticalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing)
        ) {
            // The provider is called inside the content lambda, so the state is read when this
            // content runs rather than when KidsWatchTimeLimit itself is entered.
            val kidsTimeLimitUiState = kidsTimeLimitUiStateProvider()
            val dailyLimit = kidsTimeLimitUiState.dailyLimit.getOrDefaultIfEmpty()
            // Start and end are resolved separately, so one end of the range can show the
            // placeholder while the other shows a set time.
            val durationLimitStart = kidsTimeLimitUiState.durationLimitStart.getOrDefaultIfEmpty()
            val durationLimitEnd = kidsTimeLimitUiState.durationLimitEnd.getOrDefaultIfEmpty()

            Title(
                text = stringResource(id = R.string.daily_time_limit),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping only calls onDailyLimitClick; choosing a time is left entirely to the
                // caller.
                TimeLimitTextBox(
                    text = dailyLimit,
                    onClick = onDailyLimitClick,
                )
                // The delete button is shown unconditionally, even when the box displays the
                // placeholder.
                AppIconButton(
                    onDeleteDailyLimit,
                    painterResource(R.drawable.ic_delete),
                    stringResource(ProfileR.string.delete),
                    tint = AppColors.iconTint
                )
            }

            Title(
                text = stringResource(id = R.string.duration_limit),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Start and end report through independent callbacks; nothing here checks how the
                // two times relate to each other.
                TimeLimitRangeBox(
                    startText = durationLimitStart,
                    onStartClick = onDurationLimitStartClick,
                    endText = durationLimitEnd,
                    onEndClick = onDurationLimitEndClick,
                )
                AppIconButton(
                    onDeleteDurationLimit,
                    painterResource(R.drawable.ic_delete),
                    stringResource(ProfileR.string.delete),
                    tint = AppColors.iconTint
                )
            }
        }
    }
}

/**
 * The RowScope receiver is needed for Modifier.weight(1F), which gives this row the width left
 * after the unweighted delete button beside it is measured.
 */
@Composable
private fun RowScope.TimeLimitRangeBox(
    startText: String,
    onStartClick: () -> Unit,
    endText: String,
    onEndClick: () -> Unit
) {
    Row(
        modifier = Modifier.weight(1F),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        //start time box
        Title(text = stringResource(id = R.string.start_mechanism_duration_limit))
        TimeLimitTextBox(
            text = startText,
            onClick = onStartClick,
        )

        // This width is added on top of the itemSpacing from spacedBy, so the gap before the end
        // label is wider than the other gaps in the row.
        Spacer(modifier = Modifier.width(AppDimens.rangeSpacing))

        //end time box
        Title(text = stringResource(id = R.string.end_mechanism_duration_limit))
        TimeLimitTextBox(
            text = endText,
            onClick = onEndClick,
        )
    }
}

@Composable
private fun TimeLimitTextBox(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The box is fixed at 80 by 40 dp; clip comes before background so the fill takes the rounded
    // corners, indication = null drops the press ripple, and wrapContentHeight after size lets the
    // text keep its own height and sit vertically centred in the 40 dp box.
    Text(
        text = text,
        modifier = modifier
            .size(width = 80.dp, height = 40.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(color = AppColors.surface)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .wrapContentHeight(),
        color = AppColors.text70,
        textAlign = TextAlign.Center,
        style = AppTypography.body2.copy(
            fontFamily = FontFamily(Font(R.font.time_text)),
            platformStyle = PlatformTextStyle(includeFontPadding = true),
        ),
    )
}

@Composable
private fun Title(
    text: String,
    modifier: Modifier = Modifier
) {
    // The colour is fixed to white rather than taken from AppColors, unlike the time boxes.
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        style = AppTypography.body2,
    )
}
