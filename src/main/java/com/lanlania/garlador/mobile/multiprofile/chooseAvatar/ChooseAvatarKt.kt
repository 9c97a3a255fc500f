/*
 * Builds a Compose screen for picking an avatar: a scaffold whose top bar is wrapped in Rtl, above
 * a paged column of avatar groups. ChooseAvatarScreen passes the group pager to PagingLazyColumn,
 * then fills the column with a leading spacer item and pagedLazyListContent, which also gets a
 * function that returns an avatar pager for a Long. ChooseAvatarContent shows a single avatar
 * pager in a grid. In both paths, a tap on an avatar reaches the caller through chooseAvatar.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.sp
import app.avatar.AvatarGroupUiModel
import app.avatar.AvatarUiModel
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyColumn
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.utils.Rtl

@Composable
fun AvatarItem(
    imageUrl: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The clip comes before background and clickable, so both the fill and the touch area are
    // bounded by the circle.
    AsyncImage(
        imageUrl,
        null,
        modifier
            .clip(CircleShape)
            .background(AppColors.surfaceVariant)
            .clickable(onClick = onClick),
    )
}

@Composable
fun ChooseAvatarContent(
    title: String,
    pagingState: PagingStateSource<Int, AvatarUiModel>,
    chooseAvatar: (AvatarUiModel) -> Unit,
    dimens: ChooseAvatarDimens,
) {
    Rtl {
        AvatarGridContent(
            dimens = dimens,
            title = title,
            pagedAvatars = pagingState,
            onAvatarClick = chooseAvatar,
        )
    }
}

@Composable
fun AvatarGroupHeader(
    modifier: Modifier,
    title: String,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = AppColors.primaryText,
            style = AppTypography.body.copy(fontSize = 14.sp),
        )
        // The weighted spacer takes the remaining row width, which keeps the title at the start
        // edge.
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
fun ChooseAvatarScreen(
    modifier: Modifier,
    avatarGroupPagination: PagingStateSource<Int, AvatarGroupUiModel>,
    avatarRowPagination: (Long) -> PagingStateSource<Int, AvatarUiModel>,
    popBack: () -> Unit,
    chooseAvatar: (AvatarUiModel) -> Unit,
    dimens: ChooseAvatarDimens,
) {
    // The content's list applies the scaffold's inner padding (it), so its first item begins below
    // the top bar.
    Scaffold(
        modifier = modifier
            .fillMaxSize(),
        topBar = {
            Rtl {
                AvatarTopBar(
                    onBack = popBack,
                )
            }
        },
        content = {
            PagingLazyColumn(
                pagination = avatarGroupPagination,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
                verticalArrangement = Arrangement.spacedBy(dimens.sectionSpacing),
            ) {
                // This spacer is an item, so spacedBy adds a further gap after it; with a
                // sectionSpacing of 16.dp, the first group starts 32.dp below the top.
                dimensSpacerItem(dimens)
                pagedLazyListContent(
                    pagedAvatarGroups = avatarGroupPagination,
                    pagedAvatarsProvider = avatarRowPagination,
                    chooseAvatar = chooseAvatar,
                    dimens = dimens,
                )
            }
        },
    )
}
