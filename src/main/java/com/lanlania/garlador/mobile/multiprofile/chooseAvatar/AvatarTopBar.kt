/*
 * Shows the screen's top bar with the choose-avatar title and an untinted back button that calls
 * onBack.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.TopBar
import com.lanlania.garlador.mobile.multiprofile.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvatarTopBar(onBack: () -> Unit) {
    // elevation takes a plain Float, so the dp value is passed as its number.
    TopBar(title = stringResource(id = R.string.choose_avatar), elevation = 44.dp.value, tintedBackButton = false, onNavigate = onBack)
}
