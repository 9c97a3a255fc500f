/*
 * Builds the season selection dialog and the label shown for each season. SeasonSelectionDialog
 * puts SeasonListContent inside AppDialogContainer with a localized title and SeasonDialogButton
 * as the confirm action. Picking a season goes through onSelectSeason from the list, while the OK
 * button and back or outside taps all call onDismiss. SeasonItem colours its label from the
 * selection predicate and press state.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.collections.immutable.ImmutableList2
import com.lanlania.garlador.mobile.singlepagesapp.R
import dialog.AppDialogContainer
import resources.localizedString
import app.episodes.SeasonUiModel
import season.seasonLabel
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults

@Composable
fun SeasonSelectionDialog(
    modifier: Modifier,
    seasons: ImmutableList2<SeasonUiModel>,
    selectedSeason: (SeasonUiModel) -> Boolean,
    onDismiss: () -> Unit,
    onSelectSeason: (SeasonUiModel) -> Unit,
) {
    // The confirm button only calls onDismiss, so it never reports a selection; the choice has to
    // come from list clicks.
    AppDialogContainer(
        dialogTitle = localizedString(currentComposer, R.string.product_detail_season_dialog_title),
        dismissWhenClickBackOrOutside = onDismiss,
        modifier = modifier,
        confirmButton = { SeasonDialogButton(onDismiss) },
        dialogContent = {
            SeasonListContent(
                seasons = seasons,
                onSeasonClick = onSelectSeason,
                isSeasonSelected = selectedSeason
            )
        }
    )
}

@Composable
fun SeasonItem(
    season: SeasonUiModel,
    isSelected: (SeasonUiModel) -> Boolean,
    modifier: Modifier,
    interactionSource: InteractionSource
) {
    // Reflects presses only if the caller passes the same interactionSource that its clickable
    // uses.
    val isPressed by interactionSource.collectIsPressedAsState()
    // The predicate runs again on each recomposition; its result is not remembered.
    val selected = isSelected(season)
    // Checked in order: selected and pressed gives cyan at 0.74 alpha, pressed alone white at
    // 0.74, selected alone full cyan, otherwise white. Pressing an unselected item animates from
    // white to 74% white rather than jumping.
    val selectedSeasonTextColor by animateColorAsState(
        targetValue = when {
            selected && isPressed -> ColorPalette.cyan.copy(alpha = 0.74f)
            isPressed -> ColorPalette.white.copy(alpha = 0.74f)
            selected -> ColorPalette.cyan
            else -> ColorPalette.white
        },
        label = "SelectedSeasonTextColorAnimation"
    )
    // The explicit color, weight, font family and alignment take precedence over the same
    // attributes in captionTextStyle.
    Text(
        text = seasonLabel(season),
        modifier = modifier,
        color = selectedSeasonTextColor,
        fontWeight = FontWeight.j,
        fontFamily = TypographyDefaults.primaryFontFamily,
        textAlign = TextAlign.Center,
        style = ResourceTextStyles.captionTextStyle
    )
}
