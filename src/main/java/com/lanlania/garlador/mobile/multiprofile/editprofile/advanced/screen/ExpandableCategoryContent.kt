package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.model2.MediaBlackListUiModel
import com.lanlania.garlador.common_app.compose.theme.AppDimens

/** The black list's open category: the search row that adds a title, then the titles with their remove buttons. */
@Composable
fun ExpandableCategoryContent(
    onOpenUpSearchClick: () -> Unit,
    mediaList: SnapshotStateList<MediaBlackListUiModel>,
    onDelete: (MediaBlackListUiModel) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.small)) {
        BlackListHeader(onOpenUpSearchClick)
        BlackListItems(mediaList, onDelete)
    }
}
