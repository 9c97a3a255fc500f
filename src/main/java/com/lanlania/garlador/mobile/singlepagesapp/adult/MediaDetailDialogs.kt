package com.lanlania.garlador.mobile.singlepagesapp.adult

import android.os.StatFs
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose2.showMessageDialog
import app.compose2.showVpnDialog
import app.dialog2.AppDialog
import app.playlist.PlaylistChoice
import com.lanlania.garlador.common.constant.DialogKeyConstants
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.component.dialog.FullDescriptionDialogArgs
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel
import com.lanlania.garlador.mobile.appcomment.model.CommentModal
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.mobile.singlepagesapp.common.DownloadOptionsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.modal.acl.ACLMessageArg
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.PardisGiftCodeScreen
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.core.VpnDialogType
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import storage.DownloadRequest
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.lanlania.garlador.pardis_bottom_sheet_mo.viewmodel.PardisDiscountOrGiftCodeViewModel
import zb.StringResources
import zb.asString

// The dialog contents of the media detail page (MediaDetailFragment binds each to its dialog
// controller). Every dialog closes through onDismiss.

/** A dialog with [title], a line of [message] if any, and the close button. */
@Composable
private fun MessageDialogContent(title: String, message: String?, onDismiss: () -> Unit) {
    AppDialog(title = title, onClose = onDismiss, modifier = Modifier) {
        message?.takeIf { it.isNotBlank() }?.let {
            Text(text = it, color = AppTheme.colors.primaryText, modifier = Modifier.padding(16.dp))
        }
    }
}

/** A row of a list dialog: bold when it is the chosen one (the detail pages' and the story page's dialogs). */
@Composable
internal fun DialogRow(text: String, selected: Boolean = false, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        color = AppTheme.colors.primaryText,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
    )
}

/** The server asked the app to slow down. */
@Composable
fun TooManyRequestDialog(onDismiss: () -> Unit) {
    MessageDialogContent(stringResource(R.string.detail_too_many_requests), null, onDismiss)
}

/** The device has not room enough for the chosen download. */
@Composable
fun LowStorageDialog(onDismiss: () -> Unit) {
    MessageDialogContent(stringResource(R.string.detail_low_storage), null, onDismiss)
}

/** The account has as many downloads as it may keep. */
@Composable
fun DownloadLimitationDialog(onDismiss: () -> Unit) {
    MessageDialogContent(stringResource(R.string.detail_download_limitation), null, onDismiss)
}

/**
 * The qualities the media can be downloaded in, with their sizes; choosing one starts the download
 * check with the device's free space; [isKid] marks the stored download as a kids profile's.
 */
@Composable
fun DownloadQualityDialog(viewModel: DownloadOptionsViewModel, onDismiss: () -> Unit, isKid: Boolean = false) {
    val context = LocalContext.current
    val options = remember(viewModel) { viewModel.getVideoQualityOptions() }
    AppDialog(title = stringResource(R.string.download_quality), onClose = onDismiss, modifier = Modifier) {
        options.forEach { option ->
            val quality = option.quality
            val label = quality.asString() + " · " + option.size.asString()
            DialogRow(label) {
                // The quality's text argument is the video's height.
                val height = (quality as? StringResources.Resource)?.args?.firstOrNull()?.toString() ?: return@DialogRow
                val stat = StatFs(context.filesDir.path)
                viewModel.onVideoQualitySelected(DownloadRequest(stat.totalBytes, stat.availableBytes), height, isKid)
                onDismiss()
            }
        }
    }
}

/** Why the media cannot be played or downloaded here (the ACL and VPN messages). */
@Composable
fun ACLMessageDialog(arg: ACLMessageArg?, onDismiss: () -> Unit) {
    MessageDialogContent(arg?.aclMessage ?: "", arg?.vpnMessage, onDismiss)
}

/**
 * The report form of a comment: e-mail and phone, whose country code a tap opens the country picker for;
 * sending reports the comment. The form shows while a report is being recorded, and closes itself otherwise.
 */
@Composable
fun RecordReportDialog(viewModel: CommentViewModel, onCountryCodeClick: () -> Unit, onDismiss: () -> Unit) {
    val modal by viewModel.modalStateFlow.collectAsStateWithLifecycle()
    val form by viewModel.formStateFlow.collectAsStateWithLifecycle()
    LaunchedEffect(modal) {
        if (modal != CommentModal.RecordReport) onDismiss()
    }
    AppDialog(title = stringResource(R.string.report_comment), onClose = onDismiss, modifier = Modifier) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(value = form.email, onValueChange = viewModel::setEmail, label = { Text("E-mail") })
            if (form.requirePhone) {
                OutlinedTextField(value = form.phone, onValueChange = viewModel::setPhone, label = { Text(form.countryCode) }, trailingIcon = {
                    Text(form.countryCode.ifEmpty { stringResource(R.string.country_title) }, Modifier.clickable(onClick = onCountryCodeClick))
                })
            }
            Text(
                text = stringResource(R.string.report),
                modifier = Modifier.clickable(enabled = form.canSend) { viewModel.reportComment() },
                color = AppTheme.colors.primaryText,
                fontWeight = if (form.canSend) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}

/** The gift code of a ticket: the code entered is looked up and its media opened. */
@Composable
fun MediaDetailFragment.PardisGiftCodeDialog(onDismiss: () -> Unit) {
    // The same view model the page's gift-code delegation listens to for the code's answer.
    val viewModel = remember(this) { getViewModel<PardisDiscountOrGiftCodeViewModel>() }
    PardisGiftCodeScreen(onClose = onDismiss, applyGiftCode = { code -> viewModel.fetchPardisVoucherType(code) })
}

/** The report was sent; its tracking code is shown. */
@Composable
fun SuccessReportDialog(onDismiss: () -> Unit, trackingCode: String? = null) {
    MessageDialogContent(stringResource(R.string.detail_report_success), trackingCode, onDismiss)
}

/** The series' seasons; choosing one lists its episodes. */
@Composable
fun SelectSeasonDialog(viewModel: MediaDetailViewModel, onDismiss: () -> Unit) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    AppDialog(title = stringResource(R.string.product_detail_season_dialog_title), onClose = onDismiss, modifier = Modifier) {
        state.seasons.forEach { season ->
            DialogRow(season.name, season == state.selectedSeason) {
                viewModel.selectSeason(season)
                onDismiss()
            }
        }
    }
}

/** The countries' calling codes for the report form's phone, filtered by what is typed. */
@Composable
fun MediaDetailFragment.SelectCountryCodeDialog(viewModel: CountriesViewModel, onDismiss: () -> Unit) {
    val countries by viewModel.countriesState.collectAsStateWithLifecycle()
    val query by viewModel.queryFlow.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        if (countries.isEmpty()) viewModel.getCountries()
    }
    AppDialog(title = stringResource(R.string.country_title), onClose = onDismiss, modifier = Modifier) {
        OutlinedTextField(value = query, onValueChange = viewModel::updateQuery, modifier = Modifier.padding(16.dp))
        countries.forEach { country ->
            DialogRow("${country.name} ${country.code}") {
                commentModels.setCountryCode(country.code)
                onDismiss()
            }
        }
    }
}

/** The series' play sheet: play what the play button plays, or go to the episodes. */
@Composable
fun SydaLorDialog(viewModel: MediaDetailViewModel, onDismiss: () -> Unit) {
    val detail by viewModel.detailStateFlow.collectAsStateWithLifecycle()
    AppDialog(title = detail.title.ifBlank { stringResource(R.string.detail_series_play) }, onClose = onDismiss, modifier = Modifier) {
        DialogRow(stringResource(R.string.detail_series_play)) {
            viewModel.onPlayClicked()
            onDismiss()
        }
        DialogRow(stringResource(R.string.tab_episodes)) {
            viewModel.scrollToEpisodeTabPosition()
            onDismiss()
        }
    }
}

/**
 * My list and the account's playlists, each marked when the media is in it; a tap puts the media
 * in or takes it out. "Create new playlist" opens the create dialog.
 */
@Composable
fun AddPlaylistDialog(viewModel: MediaDetailViewModel, onDismiss: () -> Unit) {
    val actions by viewModel.infoStateFlow.collectAsStateWithLifecycle()
    val recent by viewModel.playlistStateFlow.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        viewModel.resetPlaylist()
    }
    val playlists = viewModel.playlistPagination.items
    AppDialog(title = stringResource(R.string.add_to_playlist), onClose = onDismiss, modifier = Modifier) {
        val inMyList = actions.isMediaExistsInMyList == true
        DialogRow(stringResource(R.string.my_list), inMyList) {
            viewModel.onAddToPlaylistClicked(PlaylistChoice.MyList(inMyList))
        }
        (recent + playlists).distinctBy { it.id }.forEach { playlist ->
            DialogRow(playlist.name, playlist.existsInPlaylist) {
                viewModel.onAddToPlaylistClicked(
                    PlaylistChoice.CustomList(playlist.id, playlist.playlistItemId, playlist.name, playlist.existsInPlaylist)
                )
            }
        }
        DialogRow(stringResource(R.string.create_new_playlist)) {
            viewModel.showCreatePlaylistDialog()
        }
    }
}

/** The name of a new playlist; creating it puts the media in it. */
@Composable
fun CreatePlaylistDialog(viewModel: MediaDetailViewModel, onDismiss: () -> Unit) {
    val state by viewModel.dialogStateFlow.collectAsStateWithLifecycle()
    AppDialog(title = stringResource(R.string.create_playlist), onClose = onDismiss, modifier = Modifier) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(
                value = state.listName,
                onValueChange = viewModel::updateInputText,
                label = { Text(stringResource(R.string.dialog_create_playlist_field_label)) },
            )
            Row {
                Text(
                    text = stringResource(R.string.create_playlist),
                    modifier = Modifier.clickable(enabled = state.canCreateList && !state.inProgress) { viewModel.createPlayListItem() },
                    color = AppTheme.colors.primaryText,
                    fontWeight = if (state.canCreateList) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}

/** The media is played with a VPN on: the warning, whose button closes it. */
@Composable
fun VpnPlayWarningDialog(args: VpnPlayWarningArgs?, onDismiss: () -> Unit) {
    showVpnDialog(dialogType = VpnDialogType.VpnLabelWarning, onButtonClick = onDismiss, onDismiss = onDismiss)
}

/** A VPN or region (ACL) warning: the message it is handed, closed by its close icon. */
@Composable
fun VpnWarningDialog(args: VpnGeneralArgs?, onDismiss: () -> Unit) {
    showMessageDialog(message = args?.message.orEmpty(), onClose = onDismiss)
}

/** The whole story of the media. */
@Composable
fun FullDescriptionDialog(args: FullDescriptionDialogArgs?, onDismiss: () -> Unit) {
    MessageDialogContent(stringResource(R.string.description_screen_story), args?.message, onDismiss)
}
