/*
 * Lays out the profile sheet as a centred column with an optional subscription banner, the profile
 * list and a close button. The same enabled flag goes to all three. The banner appears only when
 * the build is not restricted and a status is present.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import helpers.PlatformUtils
import app.di.results.ProfileListItem
import app.badge.SubscriptionUiStatus

class ProfileDialogContent(
    private val status: SubscriptionUiStatus?,
    private val isEnabled: Boolean,
    private val onDismiss: () -> Unit,
    private val onSelect: (ProfileListItem.UserProfile) -> Unit,
    private val onCancel: () -> Unit,
    private val profiles: List<ProfileListItem>,
    private val userId: Long?,
    private val onAdd: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Restricted builds never show the banner, even when a status exists.
            if (!PlatformUtils.isRestrictedBuild()) {
                if (status != null) {
                    // The banner receives the description's string form.
                    val text = status.description.toString()
                    SubscriptionBanner(null,
                        text,
                        status.actionText,
                        Color(status.color ?: Color.White.toArgb()),
                        status.action,
                        isEnabled)
                }
            }
            ProfilesList(null, onDismiss, onSelect, onCancel, profiles, userId, onAdd, isEnabled)
            CloseButton(null, onDismiss, isEnabled)
        }
    }
}
