/*
 * Compose UI for picking an avatar: a paged vertical list of avatar groups, each shown as a titled
 * row with its own paged horizontal strip of circular avatar images. ChooseAvatarScreen passes
 * each group's id to avatarRowPagination to get that row's paging state. It also hands
 * chooseAvatar down, so a tap on any avatar reports that item. popBack is wired to the top bar's
 * back action, and fixed sizes and spacings are read from the Dimens argument.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.lanlania.garlador.common_app.compose.common.SimpleTopBar
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.LayoutWrapper
import com.lanlania.garlador.common_app.compose.utils.avatarUrl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyColumn
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import model.AvatarGroup
import model.AvatarItem
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography

/**
 * avatarRowPagination is called inside each group's item content, so whether a row keeps its
 * paging state across recompositions depends on what that function returns for the same id.
 */
@Composable
internal fun ChooseAvatarScreen(
    modifier: Modifier,
    avatarGroupPagination: PagingItems<Int, AvatarGroup>,
    avatarRowPagination: (Long) -> PagingItems<Int, AvatarItem>,
    popBack: () -> Unit,
    chooseAvatar: (AvatarItem) -> Unit,
    dimens: Dimens,
) {
    Scaffold(
        modifier = modifier
            .fillMaxSize(),
        topBar = {
            SimpleTopBar(
                title = stringResource(R.string.choose_avatar_title),
                onBackClick = popBack,
            )
        }
    ) { paddingValues ->
        PagingLazyColumn(
            avatarGroupPagination,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.spacedBy(dimens.groupSpacing)
        ) {
            // Keying by group id keeps each row's identity stable as new pages are appended.
            // Compose's lazy lists reject duplicate keys, so group ids must be unique across all
            // loaded pages. contentType uses the class name so rows of the same type can be
            // reused.
            items(
                items = avatarGroupPagination.items,
                key = { it.id },
                contentType = { it::class.qualifiedName }
            ) { groupItem ->
                AvatarRow(
                    Modifier,
                    groupItem.name,
                    avatarRowPagination(groupItem.id),
                    chooseAvatar,
                    dimens,
                )
            }
            // spacedBy also adds a gap before this spacer, so the bottom margin is twice
            // groupSpacing. For example, a groupSpacing of 16dp leaves 32dp under the last group.
            item { Spacer(modifier = Modifier.height(dimens.groupSpacing)) }
        }
    }
}

/**
 * The row has a fixed height of rowHeight, which the title (titleHeight) and the avatar strip
 * (avatarSize) share.
 */
@Composable
fun AvatarRow(
    modifier: Modifier,
    title: String,
    pagingState: PagingItems<Int, AvatarItem>,
    chooseAvatar: (AvatarItem) -> Unit,
    dimens: Dimens,
) {
    LayoutWrapper {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .height(dimens.rowHeight)
        ) {
            AvatarTitle(
                Modifier
                    .height(dimens.titleHeight)
                    .padding(start = dimens.titlePadding, end = dimens.titlePadding),
                title
            )
            // Because spacedBy also applies between each edge spacer and its neighbour, the first
            // and last avatars sit two avatarSpacing widths from the borders. For example, 8dp
            // spacing gives a 16dp inset.
            PagingLazyRow(
                pagingState,
                modifier = Modifier.height(dimens.avatarSize),
                horizontalArrangement = Arrangement.spacedBy(dimens.avatarSpacing)
            ) {
                // Edge spacers keep the first and last avatar away from the screen borders
                item {
                    Spacer(
                        modifier = Modifier
                            .width(dimens.avatarSpacing)
                    )
                }
                // The image URL asks for an avatarImageSize square, independent of the avatarSize
                // the icon is drawn at. Avatar ids must be unique within a row because they are
                // used as keys.
                items(
                    items = pagingState.items,
                    key = { it.id },
                    contentType = { it::class.qualifiedName }
                ) { avatarItem ->
                    val avatar = avatarUrl(
                        avatarItem.url, dimens.avatarImageSize, dimens.avatarImageSize
                    )
                    AvatarIcon(
                        avatar = avatar,
                        // Keyed on the item so the click handler survives recompositions
                        onClick = remember(avatarItem) { { chooseAvatar(avatarItem) } },
                        modifier = Modifier
                            .size(dimens.avatarSize)
                    )
                }
                item {
                    Spacer(
                        modifier = Modifier
                            .width(dimens.avatarSpacing)
                    )
                }
            }
        }
    }
}

/**
 * The title is laid out in a Row that is vertically centred within the height and padding set by
 * the caller's modifier.
 */
@Composable
fun AvatarTitle(
    modifier: Modifier,
    title: String,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = AppTypography.title,
            fontWeight = FontWeight.Bold,
            color = AppColors.primaryText,
        )
        // The weighted spacer takes all remaining width, which keeps the text pinned to the start
        // edge.
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
fun AvatarIcon(
    avatar: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes before background and clickable, so both the fill and the click ripple are drawn
    // inside the circle rather than the square bounds.
    AsyncImage(
        avatar,
        null,
        modifier
            .clip(CircleShape)
            .background(AppColors.surfaceVariant)
            .clickable(onClick = onClick)
    )
}
