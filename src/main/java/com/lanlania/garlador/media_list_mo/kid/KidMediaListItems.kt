/*
 * Draws one row of a kid media list, picking the row composable from the string that item.f()
 * returns. The item is first turned into a snapshot list, and a direction flag is computed once
 * per list. Both are handed, with dimens and the callbacks, to the chosen row. Only the two
 * recommendation keys, "UserAnnouncement" and "Favorite" depend on showRow. The other keys always
 * draw their row, and any key not listed draws nothing.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.microsoft.clarity.fn.a
import com.microsoft.clarity.ln.c
import com.microsoft.clarity.xj.b
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.BannerAnnouncementRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.ContinuationMediaRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.ExclusiveDubsRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.LatestEpisodesRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.LatestMediaRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.MediaChannelRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.RecommendedRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.UserLatestSeriesRow
import com.lanlania.garlador.media_list_mo.kid.ui.component.row.KidBannerMediaRow

/**
 * Every row gets the same onClick, and rows that accept onTrailerClick get that same lambda too,
 * so trailer taps and item taps run identical code.
 */
@Composable
fun KidMediaListItems(
    dimens: a,
    item: b<MediaBaseModel>,
    showRow: Boolean,
    onClick: (c) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    // This list is passed as data to every row and is also the key for the remembered isLtr below.
    val listState: SnapshotStateList<MediaBaseModel> = com.microsoft.clarity.mn.a.a(item)

    // The flag is cached against listState, so it is only recomputed when a different list
    // instance comes back from the call above.
    val isLtr: Boolean = remember(listState) { com.microsoft.clarity.mn.a.b(listState) }

    // The match is on exact, case-sensitive strings, and there is no else branch, so an unknown or
    // misspelled key renders nothing without any error.
    when (item.f()) {
        "RecommendedKidMediaForUser", "RecommendedKidMediasToMediaForUser" -> {
            // For example, "RecommendedKidMediaForUser" with showRow false emits nothing, while
            // "Latest" with showRow false still draws its row, since only this and the next two
            // branches check the flag.
            if (showRow) {
                // Both recommendation keys share one row, so changing it affects both.
                RecommendedRow(
                    dimens = dimens,
                    title = item.a(),
                    isLtr = isLtr,
                    id = item.d(),
                    data = listState,
                    onClick = onClick,
                    onTrailerClick = onClick,
                    shouldShowFreeBadge = shouldShowFreeBadge,
                )
            }
        }

        "UserAnnouncement" -> {
            // This announcement is gated by showRow, unlike the plain "Announcement" key further
            // down, which draws the same row unconditionally under a different test tag.
            if (showRow) {
                BannerAnnouncementRow(
                    modifier = Modifier.testTag("UserAnnouncement"),
                    dimens = dimens,
                    data = listState,
                    onClick = onClick
                )
            }
        }

        "Favorite" -> {
            if (showRow) {
                // "Favorite" reuses the latest-media row; the test tag is what tells it apart from
                // the "Latest" and "CategoryTag" rows in UI tests.
                LatestMediaRow(
                    modifier = Modifier.testTag("Favorite"),
                    dimens = dimens,
                    title = item.a(),
                    isLtr = isLtr,
                    id = item.d(),
                    data = listState,
                    onClick = onClick,
                    onTrailerClick = onClick,
                    shouldShowFreeBadge = shouldShowFreeBadge,
                )
            }
        }

        "Latest", "CategoryTag" -> {
            // Two keys share this ungated row, which carries no test tag.
            LatestMediaRow(
                dimens = dimens,
                title = item.a(),
                isLtr = isLtr,
                id = item.d(),
                data = listState,
                onClick = onClick,
                onTrailerClick = onClick,
                shouldShowFreeBadge = shouldShowFreeBadge,
            )
        }

        "Channel" -> MediaChannelRow(
            dimens = dimens,
            title = item.a(),
            id = item.d(),
            data = listState,
            onChannelClick = onClick,
        )

        "ExclusiveDubs" -> ExclusiveDubsRow(
            dimens = dimens,
            title = item.a(),
            isLtr = isLtr,
            id = item.d(),
            data = listState,
            onClick = onClick,
            onTrailerClick = onClick,
            shouldShowFreeBadge = shouldShowFreeBadge,
        )

        "UserLatestSeries" -> UserLatestSeriesRow(
            dimens = dimens,
            title = item.a(),
            id = item.d(),
            data = listState,
            onClick = onClick,
            shouldShowFreeBadge = shouldShowFreeBadge
        )

        "Continuation" -> ContinuationMediaRow(
            dimens = dimens,
            title = item.a(),
            id = item.d(),
            data = listState,
            onClick = onClick,
            onTrailerClick = onClick
        )

        "BannerGroup" -> KidBannerMediaRow(
            dimens = dimens,
            title = item.a(),
            isLtr = isLtr,
            id = item.d(),
            data = listState,
            onClick = onClick,
            onTrailerClick = onClick
        )

        "Announcement" -> BannerAnnouncementRow(
            modifier = Modifier.testTag("Announcement"),
            dimens = dimens,
            data = listState,
            onClick = onClick
        )

        "CategoryGroupLatestSeries" -> LatestEpisodesRow(
            dimens = dimens,
            title = item.a(),
            isLtr = isLtr,
            id = item.d(),
            data = listState,
            onClick = onClick,
            onTrailerClick = onClick,
            shouldShowFreeBadge = shouldShowFreeBadge,
        )
    }

}
