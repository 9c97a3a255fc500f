/*
 * Shows the seasons inside the shared dialog, titled from the season dialog string, as one
 * selectable row per option. Each row's checked state comes from the option's isSelected flag, and
 * a tap hands that option to onSeasonChoose without a ripple. Picking a row does not call onClose
 * here, so closing after a choice is left to the caller.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.choose_season

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.compose2.SeasonOptionUiModel
import app.ui.dialog2.DialogComponents
import app.ui.dialog2.SelectableItemView
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import zb.asString

/** The season chooser over the episode list: one row per season, the chosen one checked. */
@Composable
fun SeasonSelectionList(
    seasonOptions: List<SeasonOptionUiModel>,
    modifier: Modifier,
    onClose: () -> Unit,
    onSeasonChoose: (SeasonOptionUiModel) -> Unit,
) {
    DialogComponents.Dialog(modifier, title = stringResource(R.string.season_dialog_title), onClose = onClose) {
        // Rows follow the list's order. An empty list leaves the dialog with only its title.
        seasonOptions.forEach { season ->
            SelectableItemView(
                modifier = Modifier.fillMaxWidth().clickWithoutRipple({ onSeasonChoose(season) }),
                text = season.title.asString(),
                selected = season.isSelected,
            )
        }
    }
}
