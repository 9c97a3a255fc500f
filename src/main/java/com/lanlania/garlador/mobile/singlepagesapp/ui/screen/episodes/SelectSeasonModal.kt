/*
 * Shows a dialog that lists seasons as centred, tappable text rows separated by dividers. A row
 * tap reports its season through onSelectSeason, while the dialog's single button and its
 * dismissal both call onDismiss. Which rows are highlighted is decided by the caller's predicate,
 * so no selection state is held here. Each row shares one interaction source between its click
 * handling and its text, so the press state drives the colour animation.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import Db.b_2
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonStyles
import com.lanlania.garlador.common_app.compose.theme.components.buttons.SaveButton
import dialog.AppDialogContainer
import divider.AppDivider
import localization.localizedString
import model.Season
import model.displayTitle
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.Colors
import theme.Typography
import theme.appFontFamily

@Composable
private fun SeasonItem(
    season: Season,
    isSelected: (Season) -> Boolean,
    modifier: Modifier,
    interactionSource: InteractionSource,
) {
    // Recomposes the row whenever the shared source starts or stops reporting a press.
    val pressed by interactionSource.collectIsPressedAsState()
    // The predicate is evaluated per row, so every season it returns true for is highlighted, not
    // just one.
    val itemModel = isSelected(season)

    // Pressed items are shown with a dimmed text colour.
    val textColor by animateColorAsState(
        targetValue = when {
            // The combined case is checked first: a pressed selected row keeps the highlight hue
            // at 74% alpha instead of falling through to the plain dimmed text colour.
            itemModel && pressed -> Colors.highlight.copy(alpha = 0.74f)
            pressed -> Colors.text.copy(alpha = 0.74f)
            itemModel -> Colors.highlight
            else -> Colors.text
        },
        label = "SelectedSeasonTextColorAnimation",
    )

    // The caller's modifier carries the click handling, full width and padding, so the whole
    // padded row is the tap target.
    Text(
        modifier = modifier,
        text = season.displayTitle(),
        color = textColor,
        style = Typography.body,
        fontFamily = appFontFamily,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    )
}

/**
 * Tapping a row only calls onSelectSeason; closing the dialog after a selection is left to the
 * caller.
 */
@Composable
fun SelectSeasonModal(
    modifier: Modifier = Modifier,
    seasons: b_2<Season>,
    selectedSeason: (Season) -> Boolean,
    onDismiss: () -> Unit,
    onSelectSeason: (Season) -> Unit,
) {
    AppDialogContainer(
        title = localizedString(R.string.season_dialog_title),
        onDismiss = onDismiss,
        modifier = modifier,
        buttons = {
            SaveButton(
                text = R.string.season_dialog_button,
                modifier = Modifier.weight(1f),
                onClick = onDismiss,
                style = ButtonStyles.secondary,
            )
        },
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(rememberNestedScrollInteropConnection()),
            ) {
                // Each row draws a divider above itself, so n seasons yield n dividers here plus
                // the closing one, for n + 1 in total.
                items(seasons) { season ->
                    AppDivider()
                    // Remembered inside the item scope, so each row keeps its own source across
                    // recompositions.
                    val interactionSource = remember { MutableInteractionSource() }

                    // With indication set to null there is no default ripple, so the colour
                    // animation in SeasonItem is the only press feedback.
                    SeasonItem(
                        season = season,
                        isSelected = selectedSeason,
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { onSelectSeason(season) },
                            )
                            .fillMaxWidth()
                            .padding(vertical = EpisodesDimens.itemVerticalPadding),
                        interactionSource = interactionSource,
                    )
                }
                // Closing divider after the last season.
                item {
                    AppDivider()
                }
            }
        },
    )
}
