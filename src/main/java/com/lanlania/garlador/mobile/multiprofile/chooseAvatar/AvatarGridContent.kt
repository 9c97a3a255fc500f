/*
 * Lays out one avatar group: a header with the group title sits above a horizontally scrolling row
 * that pages in avatars from pagedAvatars and passes taps to onAvatarClick. Every size comes from
 * ChooseAvatarDimens.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.pagedLazyItems
import app.avatar.AvatarUiModel

@Composable
internal fun AvatarGridContent(
    dimens: ChooseAvatarDimens,
    title: String,
    pagedAvatars: PagingStateSource<Int, AvatarUiModel>,
    onAvatarClick: (AvatarUiModel) -> Unit,
) {
    // The header height (itemWidth) plus the row height (avatarSize) equals rowHeight, so the two
    // children fill the column exactly; on a compact width that is 45dp + 120dp = 165dp.
    Column(modifier = Modifier.fillMaxWidth().height(dimens.rowHeight)) {
        AvatarGroupHeader(
            title = title,
            modifier = Modifier.height(dimens.itemWidth).padding(start = dimens.horizontalPadding, end = dimens.horizontalPadding),
        )

        PagingLazyRow(
            pagedAvatars,
            modifier = Modifier.height(dimens.avatarSize),
            horizontalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
        ) {
            // Avatars are keyed by id. Their content type is the class's simple name, or
            // "kotlin.Any" when the class has none, as with an anonymous class.
            pagedLazyItems(
                pagedAvatars,
                key = { it.id },
                keyType = { it::class.simpleName ?: "kotlin.Any" }
            ) { avatar ->
                ChooseAvatarItem(
                    dimens = dimens,
                    avatar = avatar,
                    onAvatarClick = onAvatarClick
                )
            }
        }
    }
}
