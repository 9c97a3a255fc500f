/*
 * Compose building blocks for a filter screen: a radio row and a checkbox row that each pair a
 * control with a caption, an apply button, and a header with two checkbox rows for movies and
 * series. Both row kinds make the whole row the tap target, while the radio control itself is
 * given no click handler. Caption and button colors switch between light and dark theme. The
 * header keeps no state of its own: it reports the toggled value upward and shows whatever model
 * the caller passes back.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.h
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.microsoft.clarity.buttons.ButtonColorSchemes
import com.microsoft.clarity.filter.FilterHeaderModel
import com.microsoft.clarity.resources.Strings
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.component.checkbox.AppCheckbox
import com.lanlania.garlador.common_app.compose.theme.isLight
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonMedium

/**
 * The whole row is clickable with indication = null, so taps show no ripple; remember keeps one
 * interaction source across recompositions.
 */
@Composable
fun RadioGroupItem(
  caption: String,
  checked: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier
      .clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        onClick = onClick,
      ),
    horizontalArrangement = Arrangement.spacedBy(AppDimens.itemContentSpacing),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // onClick = null leaves the radio button display-only, so taps fall through to the row's
    // clickable and onClick fires once per tap.
    RadioButton(selected = checked, colors = RadioButtonDefaults.colors(
      selectedColor = MaterialTheme.colors.j(),
    ), onClick = null)

    Text(
      text = caption,
      color = checkBoxAndRadioButtonTextColor(),
      fontWeight = FontWeight.a(),
      style = AppTypography.itemCaption,
    )
  }
}

/**
 * Same row layout and click handling as the radio row, but with a checkbox as the control.
 */
@Composable
fun CheckListItem(
  caption: String,
  checked: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier
      .clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        onClick = onClick,
      ),
    horizontalArrangement = Arrangement.spacedBy(AppDimens.itemContentSpacing),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Removes the minimum touch-target padding around the checkbox.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
      AppCheckbox(checked, null)
    }
    Text(
      text = caption,
      color = checkBoxAndRadioButtonTextColor(),
      fontWeight = FontWeight.a(),
      style = AppTypography.itemCaption,
    )
  }
}

@Composable
fun FilterApplyButton(
  onApplyFiltersClick: () -> Unit,
  isApplyBtnEnabledProvider: () -> Boolean,
) {
  ButtonMedium(
    modifier = Modifier.h(),
    text = stringResource(Strings.applyFilters),
    onClick = onApplyFiltersClick,
    isEnabled = isApplyBtnEnabledProvider.invoke(),
    colors = if (MaterialTheme.isLight()) {
      ButtonColorSchemes.forLightTheme
    } else {
      ButtonColorSchemes.forDarkTheme
    },
  )
}

/**
 * Each click sends the negation of the current model value. For example, isMoviesChecked = true
 * makes onFilterMoviesClick receive false. The checkbox changes only once the caller supplies a
 * header with the new value.
 */
@Composable
fun FilterHeader(
  modifier: Modifier = Modifier,
  header: FilterHeaderModel,
  onFilterMoviesClick: (newValue: Boolean) -> Unit,
  onFilterSeriesClick: (newValue: Boolean) -> Unit,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(AppDimens.headerItemSpacing),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    CheckListItem(
      caption = stringResource(Strings.movies),
      checked = header.isMoviesChecked,
      onClick = {
        onFilterMoviesClick.invoke(!header.isMoviesChecked)
      },
    )

    CheckListItem(
      caption = stringResource(Strings.series),
      checked = header.isSeriesChecked,
      onClick = {
        onFilterSeriesClick.invoke(!header.isSeriesChecked)
      },
    )
  }
}

/**
 * Light theme gives black text and any other theme gives gray; both row kinds use this colour for
 * their captions.
 */
@Composable
private fun checkBoxAndRadioButtonTextColor(): Color {
  return if (MaterialTheme.isLight()) {
    AppColors.black
  } else {
    AppColors.gray
  }
}
