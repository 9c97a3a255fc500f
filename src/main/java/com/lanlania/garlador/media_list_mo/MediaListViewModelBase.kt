/*
 * Turns a menu result into a Compose-observable list of media rows and keeps that list in step
 * with what the row requests report back. updateMenu maps page items, then tag items, into
 * MediaRowModel values. It filters them by allowedRowTypes and login state, then replaces rows.
 * Every row is tied to a request handler in rowRequestManager through its requestId. Callbacks
 * from the provider either change rows (an error drops the row, a title change rewrites its
 * caption) or signal refreshFlow. mediaType is read while mapping, so updateMediaType has to run
 * before updateMenu for the "Latest"-only rule to see it.
 */
package com.lanlania.garlador.media_list_mo

import menu.DisplayTypeMap
import menu.MediaListResult
import menu.PageItem
import menu.TagItem
import cache.LabelCache
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.menu.model.PageItemDisplayType
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.user.UserRepository
import com.garlador.requestmanager.ContinuationRowHandler
import com.garlador.requestmanager.MediaRowModel
import com.garlador.requestmanager.MediaRowRequestManager
import com.garlador.requestmanager.RowRequestCallback
import com.garlador.requestmanager.RowRequestsProvider
import com.lanlania.garlador.analytics.errorlogger.ErrorLogger
import com.lanlania.garlador.common.constant.MediaRowType
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import media.MediaInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class MediaListViewModelBase(
    protected val mediaRepository: MediaRepository,
    protected val categoryGroupRepository: CategoryGroupRepository,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val postGroupRepository: PostGroupRepository,
    private val userRepository: UserRepository,
    protected val errorLogger: ErrorLogger
) : BaseViewModel() {

    var categorySlug: String? = null

    private val menuDataState = mutableStateOf<MediaListResult?>(null)

    protected val rows: SnapshotStateList<MediaRowModel> = mutableStateListOf()

    /**
     * Each subclass decides which payload types may become rows; a page item whose payloadType is
     * null never matches, since this list holds no nulls.
     */
    protected abstract val allowedRowTypes: List<String>

    /**
     * With a conflated channel, several onRefresh calls made before a collector reads collapse
     * into one pending signal, and trySend never suspends.
     */
    private val refreshChannel = Channel<Unit>(Channel.CONFLATED)
    val refreshFlow = refreshChannel.receiveAsFlow()

    var mediaType: String? = null
        private set

    /**
     * Keyed by media id, each entry holds the continuation row's requestId, the media's old index
     * and the media itself, so undoRemovedContinuationMedia can put it back.
     */
    private val removedContinuationMedias = HashMap<Long, RemovedContinuationMedia>()


    /**
     * Handed to the provider so request events are routed back into this view model's row list and
     * refresh signal.
     */
    private val rowRequestCallback = object : RowRequestCallback {
        override fun onRequestError(requestId: Long, log: String) {
            onRowRequestError(requestId, log)
        }

        override fun onRefresh() {
            refreshChannel.trySend(Unit)
        }

        override fun onTitleChanged(requestId: Long, data: MediaInfo?) {
            updateRowTitle(requestId, data?.title)
        }

    }

    private val requestLogger = RequestLogger(
        viewModelScope
    )

    protected val rowRequestsProvider = RowRequestsProvider(
        viewModelScope,
        mediaRepository,
        categoryGroupRepository,
        userRepository,
        sharedPreferenceManager,
        postGroupRepository,
        rowRequestCallback,
        requestLogger,
    )

    protected val rowRequestManager = MediaRowRequestManager(viewModelScope, rowRequestsProvider)

    private fun containsAllowedType(type: String?) =
        allowedRowTypes.contains(type)


    /**
     * Drops items whose type isn't allowed; for example, an allowed "UnknownDatePublishGroup" item
     * still becomes no row unless mediaType is exactly "Latest", including when mediaType is still
     * null.
     */
    private fun mapPageItems(pageItems: List<PageItem>): List<MediaRowModel> {

        return pageItems.mapNotNull { pageItem ->

            if (!containsAllowedType(pageItem.payloadType))
                return@mapNotNull null

            if (mediaType != "Latest" && pageItem.payloadType == "UnknownDatePublishGroup")
                return@mapNotNull null

            MediaRowModel(
                requestId = pageItem.pageItemID,
                type = pageItem.payloadType.orEmpty(),
                payloadKey = pageItem.payloadKey,
                caption = pageItem.caption,
                displayType = DisplayTypeMap.getOrDefault(pageItem.displayType)
            )
        }
    }


    /**
     * Tag items skip the allowedRowTypes check: each one becomes a "CategoryTag" row shown as a
     * plain row, with the tag slug as its payload key.
     */
    private fun mapTagItems(tagItems: List<TagItem>): List<MediaRowModel> {
        return tagItems.map { tagItem ->
            MediaRowModel(
                requestId = tagItem.id,
                type = "CategoryTag",
                payloadKey = tagItem.slug,
                caption = tagItem.caption,
                displayType = PageItemDisplayType.Row
            )
        }
    }

    /**
     * Stored here for mapPageItems and also pushed to the provider.
     */
    fun updateMediaType(mediaType: String) {
        this.mediaType = mediaType
        rowRequestsProvider.setFilterType(mediaType)
    }


    /**
     * The list is rebuilt from scratch, so captions changed earlier by updateRowTitle are replaced
     * by the menu's own captions.
     */
    fun updateMenu(menuDataModel: MediaListResult?) {
        setMenuData(menuDataModel)
        rows.clear()
        rows.addAll(buildMenuRows(menuDataModel))
    }

    protected fun setMenuData(menuDataModel: MediaListResult?) {
        menuDataState.value = menuDataModel
    }

    fun removeContinuationMedia(mediaId: Long, watchHistoryId: String) {
        viewModelScope.launch {

            // The undo entry is dropped before the server call, so undo is no longer possible here
            // even if the call fails; success needs no action and an Error goes to handleError.
            removedContinuationMedias.remove(mediaId)

            val result = userRepository.removeWatchHistory(watchHistoryId)
            when (result) {
                is APIResult.Success -> {

                }

                is APIResult.Error -> {
                    handleError(result)
                }
            }
        }
    }

    /**
     * Acts only on the first "Continuation" row, and only when its handler is a
     * ContinuationRowHandler. An id not in the list gives index -1, getOrNull(-1) returns null,
     * and nothing is removed.
     */
    fun removeMediaFromContinuationRow(mediaId: Long) {
        val continuationRowItem =
            rows.firstOrNull { it.type == "Continuation" } ?: return

        (rowRequestManager.getHandler(continuationRowItem.requestId) as? ContinuationRowHandler)
            ?.pager?.updateContinuationItems { mediaList, _, _, myNextUrl ->
                val mediaIndex = mediaList.indexOfFirst { it.id == mediaId }
                val item = mediaList.getOrNull(mediaIndex)

                if (item != null) {
                    // Keep the removed item and its position so it can be restored later
                    removedContinuationMedias[mediaId] = RemovedContinuationMedia(
                        requestId = continuationRowItem.requestId,
                        index = mediaIndex, media = item
                    )

                    mediaList.removeAt(mediaIndex)
                }

                // Returning the same next URL leaves paging where it was.
                myNextUrl
            }
    }

    fun removeRowByRequestId(requestId: Long) {
        val index = rows.indexOfFirst { it.requestId == requestId }
        // indexOfFirst returns -1 when no row matches, so this check turns a missing id into a
        // no-op before the handler is touched.
        if (index !in rows.indices) return
        rows.removeAt(index)
        rowRequestManager.removeHandler(requestId)
    }

    /**
     * Any failed row request is logged and its row removed, so the screen never keeps a row that
     * couldn't load.
     */
    private fun onRowRequestError(requestId: Long, log: String) {
        errorLogger.log(log)
        removeRowByRequestId(requestId)
    }

    fun undoRemovedContinuationMedia(mediaId: Long) {
        val removedItem = removedContinuationMedias[mediaId] ?: return

        // The entry is removed first, so each removal can be undone at most once.
        removedContinuationMedias.remove(mediaId)

        (rowRequestManager.getHandler(removedItem.requestId) as? ContinuationRowHandler)
            ?.pager?.updateContinuationItems { mediaList, _, _, myNextUrl ->

                if (mediaList.none { it.id == removedItem.media.id })
                    // The media goes back at its old index (or at the end if the list is now
                    // shorter) only when the list doesn't already hold it, so a repeated undo or a
                    // reloaded page can't add a duplicate.
                    mediaList.add(removedItem.index.coerceAtMost(mediaList.size), removedItem.media)

                myNextUrl
            }
    }

    fun updateCategorySlug(categorySlug: String?) {
        this.categorySlug = categorySlug
        rowRequestsProvider.setCategorySlug(categorySlug)
    }


    fun reloadRowByType(type: MediaRowType) {
        // Rows are matched by the enum constant's name, and only the first such row is refreshed.
        val row = rows.firstOrNull { it.type == type.name } ?: return
        rowRequestManager.refreshRow(row.requestId)
    }


    private fun updateRowTitle(requestId: Long, title: String?) {
        val index = rows.indexOfFirst { it.requestId == requestId }
        if (index !in rows.indices) return
        val row = rows[index]
        // Replacing the element with a copy, instead of changing it in place, is what makes the
        // snapshot list report the change; a null title becomes an empty caption.
        rows[index] = row.copy(caption = title.orEmpty())
    }


    // Rows that only make sense for a signed-in user
    private fun filterHiddenRows(rows: List<MediaRowModel>): List<MediaRowModel> {
        return rows.filter {
            it.type != "Favorite" &&
                it.type != "Continuation" &&
                it.type != "UserLatestSeries"
        }
    }

    /**
     * Page-item rows always come before tag rows in the result.
     */
    protected fun buildMenuRows(menuDataModel: MediaListResult?): List<MediaRowModel> {
        var uiRows =
            mapPageItems(menuDataModel?.pageItems.orEmpty()) +
                mapTagItems(menuDataModel?.tagItems.orEmpty())

        // Signed-out users never see the account-bound row types filtered out below.
        if (!userRepository.isLoggedIn()) {
            uiRows = filterHiddenRows(uiRows)
        }

        val captions = LabelCache<Long, String>()

        // Each row gets a subtitle looked up by its requestId and is flagged when its type is one
        // of SpecialRowTypes.types.
        return uiRows.map { row ->
            row.copy(
                subtitle = captions.get(row.requestId),
                isSpecialType = SpecialRowTypes.types.contains(row.type)
            )
        }
    }


    /**
     * Returns the first row with that requestId, or null if there is none.
     */
    protected fun findRowByRequestId(id: Long): MediaRowModel? {
        return rows.firstOrNull { it.requestId == id }
    }
}
