/*
 * These dialogs read view-model state flows with the lifecycle and send each tap back as a
 * view-model call, so a tap changes state there and the recomposed dialog shows the new marks. The
 * season, episode and country rows close their dialog through onDismiss right after the call. The
 * playlist row that creates a list opens the create dialog instead. The playlist dialog resets the
 * playlist state when it enters composition, and the country dialog fetches countries only when
 * its list is empty.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dialog2.AppDialog
import app.playlist.PlaylistChoice
import com.lanlania.garlador.common.constant.PlayInfoType
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailBaseViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.adult.DialogRow

// The dialogs of the kids detail page, over the kids page's own view models.

/** My list and the account's playlists, each marked when the media is in it; a tap puts it in or takes it out. */
@Composable
fun AddToPlaylistDialog(viewModel: MediaDetailKidViewModel, onDismiss: () -> Unit) {
    // The my list mark comes from the info state, while the custom playlists come from the recent
    // playlist flow plus the paginated items.
    val actions by viewModel.infoStateFlow.collectAsStateWithLifecycle()
    // Recent playlists come first in the list and win over a paginated entry with the same id,
    // since distinctBy keeps the first occurrence.
    val recent by viewModel.playlistStateFlow.collectAsStateWithLifecycle()
    // Keyed on the view model, so the reset runs each time the dialog enters composition and again
    // only if a different view model is passed, not on every recomposition.
    LaunchedEffect(viewModel) { viewModel.resetPlaylist() }
    AppDialog(title = stringResource(R.string.add_to_playlist), onClose = onDismiss, modifier = Modifier) {
        // A null isMediaExistsInMyList, meaning not yet known, counts as not in the list.
        val inMyList = actions.isMediaExistsInMyList == true
        DialogRow(stringResource(R.string.my_list), inMyList) {
            // The choice carries the current membership flag, not the wanted one.
            viewModel.onAddToPlaylistClicked(PlaylistChoice.MyList(inMyList))
        }
        (recent + viewModel.playlistPagination.items).distinctBy { it.id }.forEach { playlist ->
            DialogRow(playlist.name, playlist.existsInPlaylist) {
                // The playlist's item id and its current existsInPlaylist go with the choice along
                // with its id and name.
                viewModel.onAddToPlaylistClicked(
                    PlaylistChoice.CustomList(playlist.id, playlist.playlistItemId, playlist.name, playlist.existsInPlaylist)
                )
            }
        }
        // This last row, below every playlist, opens the create dialog through the view model and
        // does not call onDismiss.
        DialogRow(stringResource(R.string.create_new_playlist)) {
            viewModel.showCreatePlaylistDialog()
        }
    }
}

/** The name of a new playlist; creating it puts the media in it. */
@Composable
fun CreateNewPlaylistDialog(viewModel: MediaDetailBaseViewModel, onDismiss: () -> Unit) {
    // The dialog takes the base view model, so any detail view model that has dialogStateFlow can
    // drive it.
    val state by viewModel.dialogStateFlow.collectAsStateWithLifecycle()
    AppDialog(title = stringResource(R.string.create_playlist), onClose = onDismiss, modifier = Modifier) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each keystroke goes to updateInputText, and the field shows state.listName read back
            // from the flow, so the text changes only once the view model emits it.
            OutlinedTextField(value = state.listName, onValueChange = viewModel::updateInputText)
            DialogRow(stringResource(R.string.create_playlist), state.canCreateList) {
                // The tap does nothing while the state says no list can be created or a request is
                // in progress, so a second tap during a request sends no second call.
                if (state.canCreateList && !state.inProgress) viewModel.createPlayListItem()
            }
        }
    }
}

/** The series' seasons; choosing one lists its episodes. */
@Composable
fun SelectSeasonDialog(viewModel: DetailEpisodesKidsViewModel, onDismiss: () -> Unit) {
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    AppDialog(title = stringResource(R.string.product_detail_season_dialog_title), onClose = onDismiss, modifier = Modifier) {
        // A season is marked when it is == to selectedSeason.
        state.seasons.forEach { season ->
            DialogRow(season.name, season == state.selectedSeason) {
                // The selection is handed to the view model before the dialog closes.
                viewModel.selectSeason(season)
                onDismiss()
            }
        }
    }
}

/** The chosen season's sheet: its episodes, from the first. */
@Composable
fun SydaLorSeasonDialogScreen(viewModel: DetailEpisodesKidsViewModel, onDismiss: () -> Unit) {
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // The title follows the selected season, and the rows are state.seasonEpisodes in the order
    // the view model holds them.
    AppDialog(title = state.selectedSeason.name, onClose = onDismiss, modifier = Modifier) {
        state.seasonEpisodes.forEach { episode ->
            DialogRow(episode.caption) {
                // Each row asks for play info of the episode kind with the episode's id, then
                // closes the sheet.
                viewModel.requestPlayInfo(episode.id, PlayInfoType.EpisodePlayInfo)
                onDismiss()
            }
        }
    }
}

/** The countries' calling codes for the report form's phone; the local country comes first. */
@Composable
fun SelectCountryCodeDialog(
    countries: CountriesViewModel,
    comments: CommentViewModel,
    localCountry: String,
    onDismiss: () -> Unit,
) {
    val list by countries.countriesState.collectAsStateWithLifecycle()
    val query by countries.queryFlow.collectAsStateWithLifecycle()
    // The effect is keyed on the countries view model and reads the list when it starts, so an
    // already filled list is not fetched again.
    LaunchedEffect(countries) {
        if (list.isEmpty()) countries.getCountries()
    }
    AppDialog(title = stringResource(R.string.country_title), onClose = onDismiss, modifier = Modifier) {
        // Typing goes to the view model's query; the dialog only shows what countriesState emits.
        OutlinedTextField(value = query, onValueChange = countries::updateQuery, modifier = Modifier.padding(16.dp))
        DialogRow(localCountry) {
            // Only the part before the first '-' is sent, so a localCountry of "XX-YY" sets "XX";
            // a value with no '-' is sent whole.
            comments.setCountryCode(localCountry.substringBefore('-'))
            onDismiss()
        }
        list.forEach { country ->
            DialogRow("${country.name} ${country.code}") {
                // Other rows send country.code as it is, though their label joins the name and
                // code with a space.
                comments.setCountryCode(country.code)
                onDismiss()
            }
        }
    }
}
