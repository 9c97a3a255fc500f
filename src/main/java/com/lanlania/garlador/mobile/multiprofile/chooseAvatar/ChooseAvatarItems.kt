/*
 * Draws the avatar picker's content. pagedLazyListContent adds one lazy item per avatar group from
 * the paged group source. Each item renders ChooseAvatarContent with a second paging source, which
 * the provider builds from that group's id. ChooseAvatarItem draws one avatar and sizes both the
 * requested image and the tile from the same ChooseAvatarDimens.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.avatar.AvatarGroupUiModel
import app.avatar.AvatarUiModel
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.common_app.compose.utils.paging.pagedLazyItems
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl

/**
 * One avatar of a group's row, its image asked for at the avatar's pixel size.
 */
@Composable
internal fun ChooseAvatarItem(
    dimens: ChooseAvatarDimens,
    avatar: AvatarUiModel,
    onAvatarClick: (AvatarUiModel) -> Unit,
) {
    // The image is requested square, at avatarSizePx for both width and height; a null url reaches
    // AvatarItem as an empty string.
    val url = rememberImageUrl(avatar.imagePath, dimens.avatarSizePx, dimens.avatarSizePx)
    // The click lambda is remembered per avatar and callback, so a new one is made only when
    // either of them changes.
    AvatarItem(
        imageUrl = url.orEmpty(),
        onClick = remember(avatar, onAvatarClick) { { onAvatarClick(avatar) } },
        modifier = Modifier.size(dimens.avatarSize),
    )
}

/**
 * A row per loaded avatar group, each with its own paging source of avatars.
 */
internal fun LazyListScope.pagedLazyListContent(
    pagedAvatarGroups: PagingStateSource<Int, AvatarGroupUiModel>,
    pagedAvatarsProvider: (Long) -> PagingStateSource<Int, AvatarUiModel>,
    chooseAvatar: (AvatarUiModel) -> Unit,
    dimens: ChooseAvatarDimens,
) {
    // Group rows are keyed by group id; keyType gives the item's class simple name, or
    // "kotlin.Any" when that is null. The avatar provider is called with the group's id each time
    // the row composes.
    pagedLazyItems(pagedAvatarGroups, key = { it.id }, keyType = { it::class.simpleName ?: "kotlin.Any" }) { group ->
        ChooseAvatarContent(
            title = group.title,
            pagingState = pagedAvatarsProvider(group.id),
            chooseAvatar = chooseAvatar,
            dimens = dimens,
        )
    }
}
