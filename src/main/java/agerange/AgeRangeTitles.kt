package agerange

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.AgeRangeUiState
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.AppColors

/**
 * The title of the option at index: its caption, or an empty text when the index names no option.
 */
fun ageRangeTitle(state: AgeRangeUiState, index: Int): String =
    state.ages.getOrNull(index)?.caption.orEmpty()

/**
 * One age-range option: its title, the range's name and its ages under it, and the trailing mark.
 */
@Composable
fun AgeOptionItem(
    title: String,
    name: String,
    ages: String,
    modifier: Modifier,
    trailing: @Composable () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = title, style = ResourceTextStyles.primaryTextStyle)
            if (name.isNotEmpty() && name != title) {
                Text(text = name, style = ResourceTextStyles.secondaryTextStyle)
            }
            if (ages.isNotEmpty()) {
                Text(text = ages, color = AppColors.textSecondary, style = ResourceTextStyles.secondaryTextStyle)
            }
        }
        trailing()
    }
}
