/*
 * Lays out the profile chooser as a two-column grid under a title row with a help button, in a
 * normal mode and an edit mode that share one private layout. The main screen passes every item,
 * including the add tile, and shows its mode button only when there is a profile to edit. The
 * editable screen passes only user profiles and always shows its done button. Taps on profiles and
 * on the add tile go to the same onItemClick callback, so the caller tells them apart by item
 * type.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.results.ProfileListItem
import com.lanlania.garlador.mobile.R
import kotlinx.collections.immutable.ImmutableList

/**
 * The profiles to choose from, the add entry when the account may add one, and the edit entry.
 */
@Composable
fun ProfileListMainScreen(
    profileList: ImmutableList<ProfileListItem>,
    gridState: LazyGridState,
    profileListDimens: ProfileListDimens,
    adultProfileClickListener: (ProfileListItem) -> Unit,
    numberOfProfiles: Int,
    enterEditModeListener: () -> Unit,
    onInfoButtonClicked: () -> Unit,
) {
    // onModeClick is null, which hides the edit button, unless numberOfProfiles is above zero or
    // the list holds a user profile; e.g. a list holding only the add tile with a count of 0 shows
    // no button.
    ProfileListLayout(
        title = stringResource(R.string.profiles_title),
        profileList = profileList,
        gridState = gridState,
        profileListDimens = profileListDimens,
        onItemClick = adultProfileClickListener,
        onInfoButtonClicked = onInfoButtonClicked,
        modeLabel = stringResource(R.string.edit_profiles),
        // Editing needs a profile to edit.
        onModeClick = enterEditModeListener.takeIf { numberOfProfiles > 0 || profileList.any { it is ProfileListItem.UserProfileUiModel } },
    )
}

/**
 * The same list in edit mode: a tap opens the profile's editing, and the done entry leaves the mode.
 */
@Composable
fun ProfileListEditableScreen(
    profileList: ImmutableList<ProfileListItem>,
    gridState: LazyGridState,
    profileListDimens: ProfileListDimens,
    adultProfileClickListener: (ProfileListItem) -> Unit,
    exitEditModeListener: () -> Unit,
    onInfoButtonClicked: () -> Unit,
) {
    // Filtering to UserProfileUiModel drops the add tile, so in edit mode only existing profiles
    // can be tapped.
    ProfileListLayout(
        title = stringResource(R.string.profiles_edit_text),
        profileList = profileList.filterIsInstance<ProfileListItem.UserProfileUiModel>(),
        gridState = gridState,
        profileListDimens = profileListDimens,
        onItemClick = adultProfileClickListener,
        onInfoButtonClicked = onInfoButtonClicked,
        modeLabel = stringResource(R.string.profiles_edit_done_text),
        onModeClick = exitEditModeListener,
    )
}

/**
 * The layout both screens share; a null onModeClick leaves out the bottom button.
 */
@Composable
private fun ProfileListLayout(
    title: String,
    profileList: List<ProfileListItem>,
    gridState: LazyGridState,
    profileListDimens: ProfileListDimens,
    onItemClick: (ProfileListItem) -> Unit,
    onInfoButtonClicked: () -> Unit,
    modeLabel: String,
    onModeClick: (() -> Unit)?,
) {
    // The horizontal padding uses the gutter, the same value as the grid's column spacing.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = profileListDimens.gutter.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text = title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            TextButton(onClick = onInfoButtonClicked) { Text(text = stringResource(R.string.help)) }
        }
        // The grid takes the remaining height through weight, which leaves room for the bottom
        // button; its width comes from the dimens' cardWidth modifier.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = gridState,
            modifier = Modifier.weight(1f).then(profileListDimens.cardWidth),
            verticalArrangement = Arrangement.spacedBy(profileListDimens.verticalSpacing.dp),
            horizontalArrangement = Arrangement.spacedBy(profileListDimens.gutter.dp),
        ) {
            // Items are keyed by their display text. On profile tiles, a long press does nothing
            // and deletable is false.
            items(profileList, key = { it.getDisplayText() }) { item ->
                when (item) {
                    is ProfileListItem.UserProfileUiModel ->
                        ProfileListItemComposable(item, onClick = onItemClick, onLongPress = {}, deletable = false)

                    // The add tile: the column and its icon button both call onItemClick with
                    // AddMoreButton, so a tap on either one reaches the caller.
                    ProfileListItem.AddMoreButton -> Column(
                        modifier = Modifier.clickable { onItemClick(item) },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        IconButton(onClick = { onItemClick(item) }) {
                            Icon(
                                painter = painterResource(R.drawable.ic_round_plus),
                                contentDescription = stringResource(R.string.add_profile)
                            )
                        }
                        Text(text = stringResource(R.string.add_profile), maxLines = 1)
                    }
                }
            }
        }
        // The mode button shows only when the screen passed a handler.
        if (onModeClick != null) {
            TextButton(onClick = onModeClick) { Text(text = modeLabel) }
        }
    }
}

/**
 * A profile's tile on the profile lists: a tap chooses it, a long press goes to [onLongPress].
 * The lists offer no delete, so [deletable] changes nothing here.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfileListItemComposable(
    item: ProfileListItem.UserProfileUiModel,
    onClick: (ProfileListItem.UserProfileUiModel) -> Unit,
    onLongPress: (ProfileListItem.UserProfileUiModel) -> Unit,
    deletable: Boolean,
) {
    // The trailing lambda is combinedClickable's onClick; a long press calls onLongPress with the
    // same item.
    Column(
        modifier = Modifier.combinedClickable(onLongClick = { onLongPress(item) }) { onClick(item) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the username is drawn, on a single line; deletable is never read.
        Text(text = item.username, textAlign = TextAlign.Center, maxLines = 1)
    }
}

/** The last tile of the kids profile list: goes back. */
@Composable
fun EmptyProfileItem(onClick: () -> Unit) {
    // A text button with the back label; a tap goes straight to onClick.
    TextButton(onClick = onClick) { Text(text = stringResource(R.string.back)) }
}
