package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.TopBar
import com.lanlania.garlador.mobile.multiprofile.R

@Composable
fun AvatarTopBar(onBack: () -> Unit) {
    // Only the title and onBack vary here. The 44.dp height and the other arguments are fixed.
    TopBar(null, stringResource(id = R.string.choose_avatar), null, 44.dp, false, onBack)
}
