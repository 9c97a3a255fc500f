/*
 * Builds the media list's lazy rows. For each row model it asks the caller for a request handler,
 * works out a first-loaded flag, and picks a row composable from the handler's concrete type.
 * Paged handlers hand their pager to the row after a cast to PagingStateSource. Handlers that
 * expose a single items flow are collected with lifecycle awareness instead. Every click goes into
 * one onClick callback, and the private builders below turn each row's callback shape (row id, a
 * pair of row id and model, or the model alone) into a SelectedMediaItem with the click type,
 * request code and payload that row needs. Login state gates the user announcement and recommended
 * rows, and the kids flag only changes the banner row.
 */
package com.lanlania.garlador.media_list_mo.adult.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.mediarow.SelectedMediaItem
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.AdDataModel
import com.garlador.model.media.BannerDataModel
import com.garlador.model.media.LatestEpisodeDataModel
import com.garlador.model.media.MediaChannelDataModel
import com.garlador.model.media.PostGroupDataModel
import com.garlador.model.media.UserAnnouncementDataModel
import com.garlador.model.media.enums.MediaRowType
import com.lanlania.garlador.common.constant.MediaClickType
import com.garlador.repository.menu.model.getOrDefault
import com.garlador.requestmanager.AdRowRequestHandler
import com.garlador.requestmanager.BannerRowRequestHandler
import com.garlador.requestmanager.CastRowRequestHandler
import com.garlador.requestmanager.ContinuationMediasRowRequestHandler
import com.garlador.requestmanager.ExclusiveContentRowRequestHandler
import com.garlador.requestmanager.ExclusiveDubRowRequestHandler
import com.garlador.requestmanager.HighlightRowRequestHandler
import com.garlador.requestmanager.LatestLiveMediaRowRequestHandler
import com.garlador.requestmanager.MediaChannelRowRequestHandler
import com.garlador.requestmanager.MediaRowDataModel
import com.garlador.requestmanager.MediaRowRequestHandler
import com.garlador.requestmanager.PostGroupRowRequestHandler
import com.garlador.requestmanager.RecommendedBriefMediaRowRequestHandler
import com.garlador.requestmanager.RowRequestHandler
import com.garlador.requestmanager.EpisodeRowRequestHandler
import com.garlador.requestmanager.SliderRow
import com.garlador.requestmanager.UserAnnouncementRowRequestHandler
import com.garlador.requestmanager.UserLatestSeriesRequestHandler
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.CastMediaRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.CollectionRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.ContinuationRowSection
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.ExclusiveContentRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.GeneralMediaRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.HighlightRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.LatestLiveMediaRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.LatestSeriesRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.LatestEpisodeRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.MediaChannelRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.PostGroupRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.RecommendedMediaRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.AdvertisementMediaRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.adultMediaRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.announcementRow
import com.lanlania.garlador.media_list_mo.kid.ui.component.row.KidBannerMediaRow
import com.lanlania.garlador.utils.pagination.Pager

/**
 * Adds one lazy item per row model. getRowRequestHandler is composable and runs inside each item's
 * content, so the lookup happens in that item's composition. isLogin hides the personal rows and
 * isKids picks the banner style. toPublishDate and shouldShowFreeBadge are passed through
 * unchanged to the rows that format dates or mark free content.
 */
fun LazyListScope.addRowItems(
    dimens: MediaListDimens,
    isLogin:Boolean,
    toPublishDate: (format: String, schedule: String?) -> String,
    rowModels: List<MediaRowDataModel>,
    getRowRequestHandler: @Composable (MediaRowDataModel) -> RowRequestHandler?,
    onClick: (SelectedMediaItem) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    isKids:Boolean,
    ) {
    // The keys are list positions, so three rows get the keys 0, 1 and 2. State remembered inside
    // an item therefore stays with its position, not with the row's rowId, when rows are inserted
    // or reordered.
    itemsIndexed(
        items = rowModels,
        key = { index, _ ->
            index
        },
    ) { _, rowModel ->

        val rowRequestHandler: RowRequestHandler? = getRowRequestHandler(rowModel)
        // A null handler leaves this item with no content. The when just below has no else branch,
        // so its two cases cover every RowRequestHandler.
        rowRequestHandler?.let {
            // Tracks whether the row's data has been loaded for the first time
            val isFirstLoaded by when(it){
                is RowRequestHandler.StaticRow<*> ->{
                    // Keyed on the handler, so a new handler gets a fresh derived state.
                    // derivedStateOf re-reads isFirstLoaded only when snapshot state read inside
                    // it changes.
                    remember(it) { derivedStateOf { it.isFirstLoaded } }
                }
                is RowRequestHandler.PagedRequestHandler<*> ->{
                    // Keyed on the paginator, so the cast and the derived state are built once per
                    // paginator instead of on every recomposition.
                    remember(it.paginator) {
                        // This is null when the pager is not a PagingStateSource.
                        val pagingSource = it.paginator.asPagingSource()
                        // The comparison with true turns a null source into false, so a pager that
                        // fails the cast never reports its row as loaded.
                        derivedStateOf { pagingSource?.isFirstLoaded == true }
                    }
                }
            }
            // A handler type that matches no branch here draws nothing. Many branches pass
            // isFirstLoaded under another name (showTitle, showMore, isReady, hasMoreItem,
            // isShowMore), so their headers or more buttons wait for the first load.
            when (it) {
                is AdRowRequestHandler -> {
                    // Ad clicks arrive as an AdDataModel and go through onAdClick. This row gets
                    // no title and no load flag.
                    adultMediaRow(
                        modifier = Modifier,
                        dimens = dimens,
                        pagingItems = it.paginator.asPagingSource(),
                        displayType = rowModel.displayType.getOrDefault(),
                        onMediaClicked = onAdClick(onClick)
                    )
                }
                is BannerRowRequestHandler -> {
                    // isKids only changes which banner composable is used. Kid banners get onClick
                    // directly for both item and more clicks, so that row builds its own
                    // SelectedMediaItem.
                    if (isKids)    {
                        // hasMoreItem is fed the first-loaded flag, so the more action appears
                        // only after the first page has arrived.
                        KidBannerMediaRow(
                            dimens = dimens,
                            title = rowModel.caption,
                            hasMoreItem = isFirstLoaded,
                            rowId = rowModel.rowId,
                            pagingSource = it.paginator.asPagingSource(),
                            displayType = rowModel.displayType.getOrDefault(),
                            onMoreClicked = onClick,
                            onMediaClicked = onClick,
                        )

                    }
                    else {
                        // Adult banners report a (rowId, banner) pair, and onCollectionClick uses
                        // banner.referenceID as the media id. For example, row 12 with a banner
                        // referring to 40 produces id 40 with request code 12.
                        CollectionRow(
                            modifier = Modifier,
                            dimens = dimens,
                            mediaId = rowModel.rowId,
                            pagingItems = it.paginator.asPagingSource(),
                            displayType = rowModel.displayType.getOrDefault(),
                            onMediaClicked = onCollectionClick(onClick)
                        )
                    }

                }
                is CastRowRequestHandler -> {
                    // The star callback gives only the cast id, so the row id is bound here from
                    // rowModel. Clicking cast 7 in row 3 produces id 7 with request code 3.
                    CastMediaRow(
                        modifier = Modifier,
                        dimens = dimens,
                        title = rowModel.caption,
                        rowId = rowModel.rowId,
                        showTitle = isFirstLoaded,
                        onMoreClicked = onMoreClick(onClick),
                        pagingState = it.paginator.asPagingSource(),
                        displayType = rowModel.displayType.getOrDefault(),
                        onStarClicked = onCastClick(rowModel.rowId, onClick)
                    )
                }

                is ContinuationMediasRowRequestHandler -> {
                    // Both callbacks are the same onClick, so a close and a play can differ only
                    // in the SelectedMediaItem the row builds.
                    ContinuationRowSection(
                        dimens = dimens,
                        title = rowModel.caption,
                        mediaId = rowModel.rowId,
                        pagingItems = it.paginator.asPagingSource(),
                        displayType = rowModel.displayType.getOrDefault(),
                        onMediaClicked = onClick,
                        onCloseClicked = onClick,
                    )
                }

                is ExclusiveContentRowRequestHandler -> {
                    // remember with no keys keeps the lambda from this item's first composition,
                    // so the row receives the same function instance on every recomposition. The
                    // other rows use the same pattern.
                    ExclusiveContentRow(
                        dimens = dimens,
                        title = rowModel.caption,
                        isReady = isFirstLoaded,
                        pageId = rowModel.rowId,
                        pagingItems = it.paginator.asPagingSource(),
                        displayType = rowModel.displayType.getOrDefault(),
                        onMoreClicked = onMoreClick(onClick),
                        onMediaClicked = onClick,
                        shouldShowFreeBadge = remember { shouldShowFreeBadge },
                    )
                }

                is ExclusiveDubRowRequestHandler -> {
                    // Handlers for dubbed exclusive content are drawn with AdvertisementMediaRow,
                    // and its more flag is named isShowMore.
                    AdvertisementMediaRow(
                        dimens = dimens,
                        title = rowModel.caption,
                        isShowMore = isFirstLoaded,
                        rowId = rowModel.rowId,
                        pagingSource = it.paginator.asPagingSource(),
                        displayType = rowModel.displayType.getOrDefault(),
                        onMoreClicked = onMoreClick(onClick),
                        onMediaClicked = onClick,
                        shouldShowFreeBadge = remember { shouldShowFreeBadge },
                    )
                }
                is EpisodeRowRequestHandler -> {
                    // onEpisodeClick takes the row id from the row's own callback, not from
                    // rowModel.
                    LatestEpisodeRow(
                        modifier = Modifier,
                        dimens = dimens,
                        rowTitle = rowModel.caption,
                        showTitle = isFirstLoaded,
                        parentId = rowModel.rowId,
                        items = it.paginator.asPagingSource(),
                        displayType = rowModel.displayType.getOrDefault(),
                        onMoreClicked = onMoreClick(onClick),
                        onMediaClicked = onEpisodeClick(onClick),
                        shouldShowFreeBadge = remember { shouldShowFreeBadge },
                    )
                }

                is LatestLiveMediaRowRequestHandler -> {
                    // toPublishDate is handed through so the row can format each item's schedule
                    // with it.
                    LatestLiveMediaRow(
                        modifier = Modifier,
                        dimens = dimens,
                        title = rowModel.caption,
                        showTitle = isFirstLoaded,
                        rowId = rowModel.rowId,
                        pagingState = it.paginator.asPagingSource(),
                        displayType = rowModel.displayType.getOrDefault(),
                        toPublishDate = toPublishDate,
                        onMoreClicked = onMoreClick(onClick),
                        onMediaClicked = onClick,
                    )
                }

                is MediaChannelRowRequestHandler -> {
                    // Channel clicks arrive as (rowId, channel) and are mapped by onChannelClick.
                    // The row gets no more callback and no load flag.
                    MediaChannelRow(
                        dimens = dimens,
                        headerText = rowModel.caption,
                        rowId = rowModel.rowId,
                        pagingItems = it.paginator.asPagingSource(),
                        displayType = rowModel.displayType.getOrDefault(),
                        onMediaClicked = onChannelClick(onClick),
                    )
                }

                is MediaRowRequestHandler -> {
                    // This is an exact, case-sensitive comparison with the model's type string.
                    val isCategory = rowModel.type == "CategoryGroup"
                    // The display type is kept raw here, and getOrDefault is applied when each
                    // branch passes it on.
                    val rowDisplayType = rowModel.displayType
                    // Both branches build the same GeneralMediaRow, and only the modifier differs.
                    // A "CategoryGroup" row never gets a test tag.
                    if (isCategory) {
                        GeneralMediaRow(
                            dimens = dimens,
                            title = rowModel.caption,
                            showMore = isFirstLoaded,
                            mediaId = rowModel.rowId,
                            pagingState = it.paginator.asPagingSource(),
                            displayType = rowDisplayType.getOrDefault(),
                            onMoreClicked = onMoreClick(onClick),
                            onMediaClicked = onClick,
                            shouldShowFreeBadge = remember { shouldShowFreeBadge },
                        )
                    } else {
                        // Among the non-category rows only type "Favorite" is tagged "Favorite".
                        // Any other type gets a plain Modifier.
                        val isFavorite = rowModel.type == "Favorite"
                        GeneralMediaRow(
                            if (isFavorite) Modifier.testTag("Favorite") else Modifier,
                            dimens = dimens,
                            title = rowModel.caption,
                            showMore = isFirstLoaded,
                            mediaId = rowModel.rowId,
                            pagingState = it.paginator.asPagingSource(),
                            displayType = rowDisplayType.getOrDefault(),
                            onMoreClicked = onMoreClick(onClick),
                            onMediaClicked = onClick,
                            shouldShowFreeBadge = remember { shouldShowFreeBadge },
                        )
                    }
                }

                is PostGroupRowRequestHandler -> {
                    // Post clicks arrive as (rowId, post), and onPostClick forwards post.type as
                    // the media type.
                    PostGroupRow(
                        modifier = Modifier,
                        dimens = dimens,
                        title = rowModel.caption,
                        showTitle = isFirstLoaded,
                        contentId = rowModel.rowId,
                        pagingSource = it.paginator.asPagingSource(),
                        displayType = rowModel.displayType.getOrDefault(),
                        onMoreClicked = onMoreClick(onClick),
                        onMediaClicked = onPostClick(onClick),
                        shouldShowFreeBadge = remember { shouldShowFreeBadge },
                    )
                }

                is UserLatestSeriesRequestHandler -> {
                    // No more callback and no load flag are passed here, so this row offers no
                    // more action.
                    LatestSeriesRow(
                        Modifier,
                        dimens = dimens,
                        rowTitle = rowModel.caption,
                        contentId = rowModel.rowId,
                        pagingItems = it.paginator.asPagingSource(),
                        displayType = rowModel.displayType.getOrDefault(),
                        onMediaClicked = onClick,
                        shouldShowFreeBadge = remember { shouldShowFreeBadge },
                    )

                }

                is UserAnnouncementRowRequestHandler -> {
                    // collectAsStateWithLifecycle without an initial value reads a StateFlow's
                    // current value straight away. Collection happens before the type check, so
                    // the flow is observed even when nothing is drawn.
                    val items by it.items.collectAsStateWithLifecycle()
                    // Only "UserAnnouncement" and "Announcement" draw a row; any other type leaves
                    // the item empty.
                    when(rowModel.type){
                        "UserAnnouncement"->{
                            // The personal announcement appears only for logged-in users, while
                            // the general one below appears regardless of login.
                            if (isLogin){
                                // listOfNotNull turns the single nullable value into a list of
                                // zero or one item, so a null value gives an empty row.
                                announcementRow(
                                    modifier = Modifier.testTag("UserAnnouncement"),
                                    dimens = dimens,
                                    items = listOfNotNull(items),
                                    onClick = onAnnouncementClick(MediaRowType.UserAnnouncement, onClick),
                                )
                            }
                        }
                        "Announcement"->{
                            // MediaRowType.Announcement is passed so onAnnouncementClick marks the
                            // click with the general row type rather than the user one.
                            announcementRow(
                                modifier = Modifier.testTag("Announcement"),
                                dimens = dimens,
                                items = listOfNotNull(items),
                                onClick = onAnnouncementClick(MediaRowType.Announcement, onClick),
                            )
                        }
                        else -> Unit
                    }

                }

                is RecommendedBriefMediaRowRequestHandler -> {
                    // The flow is collected before the login check, so it is observed even for
                    // logged-out users who see no row.
                    val items by it.items.collectAsStateWithLifecycle()
                    // Recommendations are personal, so logged-out users get an empty item here.
                    if (isLogin) {
                        // items?.items.orEmpty() gives an empty list when either the state or its
                        // inner list is null, so the row never receives null.
                        RecommendedMediaRow(
                            modifier = Modifier,
                            dimens = dimens,
                            title = rowModel.caption,
                            isReady = isFirstLoaded,
                            pageId = rowModel.rowId,
                            items = items?.items.orEmpty(),
                            displayType = rowModel.displayType.getOrDefault(),
                            onMoreClicked = onMoreClick(onClick),
                            onMediaClicked = onClick,
                            shouldShowFreeBadge = remember { shouldShowFreeBadge },
                        )
                    }
                }

                is HighlightRowRequestHandler -> {
                    // Item clicks go to onClick unchanged, while more clicks go through
                    // onMoreClick, which sets the row id as both media id and request code.
                    HighlightRow(
                        mediaId = rowModel.rowId,
                        modifier = Modifier,
                        displayType = rowModel.displayType.getOrDefault(),
                        pagingItems = it.paginator.asPagingSource(),
                        dimens = dimens,
                        onMoreClicked = onMoreClick(onClick),
                        onClick = onClick,
                        title = rowModel.caption,
                        showMore = isFirstLoaded,
                    )
                }

                is SliderRow -> {

                }
            }
        }
    }
}

/**
 * Returns null when the pager's runtime class is not a PagingStateSource, and callers treat that
 * as a row that has never loaded.
 */
fun <V> Pager<Int, V>.asPagingSource(): PagingStateSource<Int, V>? {
    // Type arguments are erased at runtime, so the cast checks only the class. The Int keys and V
    // values are taken as given, not verified.
    return this as? PagingStateSource<Int, V>
}

/** "See all" of a row: opens the row's more page, the row id serving as media id and request code. */
private fun onMoreClick(onClick: (SelectedMediaItem) -> Unit): (Long) -> Unit =
    { rowId -> onClick(SelectedMediaItem(rowId, requestCode = rowId, clickType = MediaClickType.MorePage)) }

/** An announcement click opens its link: the model travels as data, its row type picks the handling. */
private fun onAnnouncementClick(rowType: MediaRowType, onClick: (SelectedMediaItem) -> Unit): (UserAnnouncementDataModel) -> Unit =
    { onClick(SelectedMediaItem(it.id, rowType = rowType, clickType = MediaClickType.WebView, data = it)) }

/** An ad click opens its link: the model travels as data under the Advertisement row type. */
private fun onAdClick(onClick: (SelectedMediaItem) -> Unit): (AdDataModel) -> Unit =
    { onClick(SelectedMediaItem(it.id, rowType = MediaRowType.Advertisement, clickType = MediaClickType.WebView, data = it)) }

/** A collection banner click opens the collection it refers to; the row id is the request code. */
private fun onCollectionClick(onClick: (SelectedMediaItem) -> Unit): (Pair<Long, BannerDataModel>) -> Unit =
    { (rowId, banner) -> onClick(SelectedMediaItem(banner.referenceID, requestCode = rowId, clickType = MediaClickType.CollectionPage, data = banner)) }

/** A cast click opens the cast member's page; the row id is the request code. */
private fun onCastClick(rowId: Long, onClick: (SelectedMediaItem) -> Unit): (Long) -> Unit =
    { castId -> onClick(SelectedMediaItem(castId, requestCode = rowId, clickType = MediaClickType.CastPage)) }

/** An episode click opens the episode page as the row's items are typed: "Series"; the row id is the request code. */
private fun onEpisodeClick(onClick: (SelectedMediaItem) -> Unit): (LatestEpisodeDataModel, Long) -> Unit =
    { episode, rowId -> onClick(SelectedMediaItem(episode.id, requestCode = rowId, mediaType = "Series", clickType = MediaClickType.EpisodePage, data = episode)) }

/** A post click opens its preview page with its type; the row id is the request code. */
private fun onPostClick(onClick: (SelectedMediaItem) -> Unit): (Pair<Long, PostGroupDataModel>) -> Unit =
    { (rowId, post) -> onClick(SelectedMediaItem(post.id, requestCode = rowId, mediaType = post.type, clickType = MediaClickType.PreviewPage, data = post)) }

/** A channel click opens the player with the channel's type, as the row's older twin sends it; the row id is the request code. */
private fun onChannelClick(onClick: (SelectedMediaItem) -> Unit): (Pair<Long, MediaChannelDataModel>) -> Unit =
    { (rowId, channel) -> onClick(SelectedMediaItem(channel.id.toLong(), requestCode = rowId, mediaType = channel.type.name, clickType = MediaClickType.PlayerPage, data = channel)) }
