package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

// Adds a list item that is an empty gap as tall as the section spacing.
fun LazyListScope.dimensSpacerItem(dimens: ChooseAvatarDimens) {
    // As a list item, it also gets the column's spacedBy gap after it.
    item {
        Spacer(modifier = Modifier.height(dimens.sectionSpacing))
    }
}
