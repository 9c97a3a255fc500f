/*
 * Adds the same fixed itemSpacing gap, and its LazyItemScope receiver means it can only be called
 * inside lazy list item content.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LazyItemScope.ChooseAvatarSpacerItem2(dimens: ChooseAvatarDimens) {
    Spacer(modifier = Modifier.width(dimens.itemSpacing))
}
