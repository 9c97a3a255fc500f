/*
 * Draws a profile's age-range setting as a tappable row that shows the chosen age, and as a list
 * to pick a new one from. Both read the same AgeRangeUiState. The row shows the caption of
 * selectedAge(). The list walks ages by index and checks each index against selectedIndex and
 * activeRange. A tap on an active entry first reports its index and then dismisses the list.
 */
package agerange

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.state.AgeRangeUiState
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import com.lanlania.garlador.mobile.R

/** The profile's age range on the advanced settings page: its title, the chosen age, and a tap that opens the choice. */
@Composable
fun AgeRangeSection(ageRange: AgeRangeUiState, onInfoClick: () -> Unit, modifier: Modifier, shape: Shape) {
    Surface(modifier = modifier, shape = shape, color = ColorPalette.slateBlue) {
        // The click comes before the padding in the chain, so the padded area can be tapped too.
        Row(
            modifier = Modifier.clickable(onClick = onInfoClick).padding(AppDimens.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.age_range), color = ColorPalette.white, fontWeight = FontWeight.Bold)
            // With no selected age the caption is empty, and the row shows only its title.
            Text(ageRange.selectedAge()?.caption.orEmpty(), color = ColorPalette.white)
        }
    }
}

/** The age ranges to choose from; a tap on one inside the active range chooses it by its index. */
@Composable
fun AgeRangeModal(
    ageRange: AgeRangeUiState,
    onDismiss: () -> Unit,
    onSelectedAgeChanged: (Int) -> Unit,
    modifier: Modifier,
    isDefaultProfile: Boolean,
    ageRangeVisible: Boolean
) {
    Column(modifier = modifier.padding(AppDimens.medium), verticalArrangement = Arrangement.spacedBy(AppDimens.small)) {
        Text(stringResource(R.string.age_range), color = ColorPalette.white, fontWeight = FontWeight.Bold)
        // The selected index is checked first, so it shows cyan even outside activeRange. With
        // activeRange 0..2 and selectedIndex 1, entry 1 is cyan and entries 0 and 2 are white.
        // Entry 3 is blue-gray and ignores taps.
        ageRange.ages.forEachIndexed { index, age ->
            val active = index in ageRange.activeRange
            Text(
                text = age.caption,
                color = if (index == ageRange.selectedIndex) ColorPalette.cyan else if (active) ColorPalette.white else ColorPalette.blueGray,
                modifier = Modifier.fillMaxWidth().clickable(enabled = active) {
                    // The new index is reported before the list closes.
                    onSelectedAgeChanged(index)
                    onDismiss()
                }
            )
        }
    }
}
