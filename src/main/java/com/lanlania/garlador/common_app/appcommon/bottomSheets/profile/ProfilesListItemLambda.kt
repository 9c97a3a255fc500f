/*
 * Draws the entry at one index of a lazy profile list, and the index must be within items. An
 * AddMoreButton becomes a SettingsItem that calls onNewProfileClicked, and a UserProfileUiModel
 * becomes a ProfileRow showing its image, name and lock state.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.di.results.ProfileListItem

class ProfilesListItemLambda(
    private val items: List<ProfileListItem>,
    private val onNewProfileClicked: () -> Unit,
    private val isPhone: Boolean,
    private val onProfileClicked: (ProfileListItem.UserProfileUiModel) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val profile = items[index]
        when (profile) {
            is ProfileListItem.AddMoreButton -> {
                SettingsItem(
                    onClick = onNewProfileClicked,
                    isTablet = isPhone,
                )
            }

            is ProfileListItem.UserProfileUiModel -> {

                val imageUrl = profile.imageUrl
                val username = profile.username

                // Each row's click closure captures its own model, so a tap reports that row's
                // profile.
                val dt = { onProfileClicked(profile) }

                ProfileRow(
                    imageUrl = imageUrl,
                    isLocked = profile.isLocked,
                    title = username,
                    onClick = dt,
                    isTablet = isPhone,
                )
            }

        }
    }

}
