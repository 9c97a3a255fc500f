/*
 * Builds the age range card that shows the current option and hands taps to the caller. EvriLinBox
 * takes the item from AgeRangeUiState and puts it inside a padded surface, under a bold heading
 * and a hint row. It then passes that item to EvriLinField, which draws it through AgeOptionItem
 * with a down arrow. None of these composables keep state, so every change has to come in through
 * a new AgeRangeUiState.
 */
package evrilin

import agerange.AgeOptionItem
import agerange.ageRangeTitle
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model2.AgeRangeUiModel
import app.state.AgeRangeUiState
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.AppColors

/**
 * A row with a decorative icon, an 8dp gap and secondary-coloured text. Because the icon's
 * contentDescription is null, accessibility services read only the text.
 */
@Composable
fun EvriLinHint(modifier: Modifier) {
  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    Icon(painterResource(2131231400), contentDescription = null, tint = AppColors.textSecondary)
    Spacer(Modifier.width(8.dp))
    Text(
      text = stringResource(2132082768),
      color = AppColors.textSecondary,
      lineHeight = 20.sp,
      style = ResourceTextStyles.bodyStyle,
    )
  }
}

/**
 * Card showing the current age range. Tapping the field only calls onEvriLinBoxClick, so what
 * follows is up to the caller.
 */
@Composable
fun EvriLinBox(
  ageRangeUiState: AgeRangeUiState,
  onEvriLinBoxClick: () -> Unit,
  modifier: Modifier,
  shape: Shape,
) {
  // Falls back to the first option while nothing is selected
  val item = ageRangeUiState.selectedAge() ?: ageRangeUiState.ages.firstOrNull()
  Surface(modifier = modifier, shape = shape, color = AppColors.surface) {
    // Both paddings go on the inner Column rather than the Surface, so the surface colour and
    // shape still reach its edges.
    val horizontalPadding = dimensionResource(2131166656)
    val verticalPadding = dimensionResource(2131166654)
    val contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding)
    Column(
      modifier = Modifier.padding(contentPadding),
      verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
      Text(
        text = stringResource(2132082769),
        fontWeight = FontWeight.Bold,
        style = ResourceTextStyles.primaryTextStyle,
      )
      EvriLinHint(Modifier.fillMaxWidth())
      // When nothing is selected and ages is empty, item is null. The card then shows only the
      // heading and the hint, with no tappable field.
      if (item != null) {
        // animateContentSize animates the field's size when a different option with longer or
        // shorter caption or description text is shown.
        EvriLinField(
          title = ageRangeTitle(ageRangeUiState, ageRangeUiState.selectedIndex),
          item = item,
          onClick = onEvriLinBoxClick,
          modifier = Modifier.fillMaxWidth().animateContentSize(),
        )
      }
    }
  }
}

/**
 * Draws one option as a tappable field. When enabled is false, the field is still drawn but
 * clickable ignores taps.
 */
@Composable
fun EvriLinField(
  title: String,
  item: AgeRangeUiModel,
  onClick: () -> Unit,
  modifier: Modifier,
  enabled: Boolean = true,
) {
  // Modifier order matters here. clip comes before background, so the RectangleShape fill is cut
  // to the 8dp rounded corners. clickable sits inside the clip, so its ripple is rounded too.
  // padding comes last, so the 12dp inset is part of the tap area.
  AgeOptionItem(
    title,
    item.caption,
    item.description,
    modifier
      .clip(RoundedCornerShape(8.dp))
      .background(AppColors.surfaceVariant, RectangleShape)
      .clickable(enabled = enabled, onClick = onClick)
      .padding(12.dp),
  ) {
    // A trailing down arrow, passed as AgeOptionItem's content slot.
    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
  }
}
