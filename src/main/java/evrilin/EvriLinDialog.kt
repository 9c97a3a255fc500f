/*
 * Shows every age option from AgeRangeUiState in a scrollable dialog, with an optional hint above
 * the list. A tap on an option inside activeRange first reports that option's index through
 * onSelectedAgeChanged and then calls onDismiss. Choosing an option therefore also closes the
 * dialog. The OK footer button and the dialog's own close action only call onDismiss, so they
 * leave the selection as it was. The dialog holds no state of its own apart from the list's scroll
 * position.
 */
package evrilin

import agerange.AgeOptionItem
import agerange.ageRangeTitle
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.mobile.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import app.dialog2.AppDialog
import com.lanlania.garlador.common_app.compose.component.divider.AppDivider
import app.state.AgeRangeUiState

@Composable
fun EvriLinDialog(
  uiState: AgeRangeUiState,
  onDismiss: () -> Unit,
  onSelectedAgeChanged: (Int) -> Unit,
  modifier: Modifier,
  showTitle: Boolean = false,
  showDivider: Boolean = false,
) {
  val title = stringResource(R.string.age_range)
  // The footer button only dismisses. A selection is reported only by tapping an option row.
  AppDialog(onClose = onDismiss, title = title, modifier = modifier, footer = {
    ButtonWithIcons(
      modifier = Modifier.fillMaxWidth(),
      onClick = onDismiss,
      colors = secondaryButtonColors(),
      padding = PaddingValues(start = 1.dp, end = 0.dp),
      textRes = R.string.ok,
    )
  }) {
    // rememberScrollState keeps the scroll offset across recompositions, so a long option list
    // stays where the user left it.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
      // In the shown code, showDivider is read only for the order of the hint labels. The dividers
      // between options are drawn whatever its value.
      if (showTitle) {
        // The two labels swap places depending on showDivider
        AgeDialogHint(
          text = stringResource(
            2132082767,
            stringResource(if (showDivider) 2132083407 else 2132082761),
            stringResource(if (!showDivider) 2132083407 else 2132082761),
          ),
          modifier = Modifier.fillMaxWidth(),
        )
        // This 28dp gap exists only together with the hint, so without showTitle the first option
        // sits at the top.
        Spacer(Modifier.height(28.dp))
      }
      // A divider goes before every option except the first. For example, four options get three
      // dividers.
      uiState.ages.forEachIndexed { index, item ->
        if (index > 0) {
          // The divider is 1dp thick, drawn at half the alpha of the divider colour, with 16dp of
          // space above and below.
          AppDivider(
            Modifier.fillMaxWidth().padding(vertical = 16.dp),
            AppColors.divider.copy(alpha = 0.5f),
            1.dp,
          )
        }
        // Options outside the enabled range are dimmed and not clickable
        val isEnabled = index in uiState.activeRange
        // Disabled rows are drawn at 0.4 alpha and do not react to taps. Enabled rows call
        // onSelectedAgeChanged before onDismiss, so the caller gets the index before the dialog
        // closes.
        AgeOptionItem(
          ageRangeTitle(uiState, index),
          item.caption,
          item.description,
          Modifier
            .fillMaxWidth()
            .alpha(if (isEnabled) 1f else 0.4f)
            .clickWithoutRipple(enabled = isEnabled, onClick = {
              onSelectedAgeChanged(index)
              onDismiss()
            }),
        ) {
          // Only the row whose index equals selectedIndex shows the check. If selectedIndex
          // matches no index in ages, no row is marked.
          if (index == uiState.selectedIndex) {
            // Color.Unspecified turns off tinting, so the drawable keeps its own colours.
            Icon(
              painter = painterResource(R.drawable.ic_check_circle_24),
              contentDescription = null,
              modifier = Modifier.size(24.dp),
              tint = Color.Unspecified,
            )
          }
        }
      }
    }
  }
}

/**
 * Same layout as EvriLinHint, except that the caller supplies the text and no lineHeight is set.
 */
@Composable
fun AgeDialogHint(
  text: String,
  modifier: Modifier,
) {
  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    Icon(painterResource(2131231400), contentDescription = null, tint = AppColors.textSecondary)
    Spacer(Modifier.width(8.dp))
    Text(text = text, color = AppColors.textSecondary, style = ResourceTextStyles.bodyStyle)
  }
}
