/*
 * Turns a menu model into a list of row descriptions held in Compose state, and owns the row
 * loader and request manager that fetch each row's content. Subclasses choose which page item
 * payload types become rows, and currentSort together with the user's login state filters the rows
 * further on each updateMenu call. Items in the continuation row are removed and restored by
 * installing page loader lambdas on that row's paginator, and removed items are kept in a map
 * keyed by media id until they are undone or deleted on the server. refreshRowHandler restarts or
 * cancels a row's handler depending on whether the request manager still knows the row.
 */
package com.lanlania.garlador.media_list_mo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlador.model.APIResult
import com.garlador.model.media.enums.MediaRowType
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.menu.model.MenuDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.garlador.repository.menu.model.getOrDefault
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.garlador.requestmanager.ContinuationMediasRowRequestHandler
import com.garlador.requestmanager.MediaRowDataModel
import com.garlador.requestmanager.MediaRowRequestManager
import com.garlador.requestmanager.RowRequestHandler
import com.garlador.requestmanager.RowRequestsProvider
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.logging2.CompositeLogger
import paging.PagingHelper

abstract class MediaListBaseHelper(
    val contentStore: CompositeLogger,
    private val categoryGroupRepository: CategoryGroupRepository,
    val mediaRepository: MediaRepository,
    private val postGroupRepository: PostGroupRepository,
    private val userRepository: UserLocalDataSource,
    sharedPreferenceManager: GarladorPreferences,
    private val errorHandler: (APIResult<*>) -> Unit,
    private val scope: CoroutineScope
) {

    val menuState: MutableState<MenuDataModel?> = mutableStateOf(null)
    val rowModels = SnapshotStateList<MediaRowDataModel>()

    var selectedCategory: String? = null
    var currentSort: String? = null

    fun findRowById(rowId: Long): MediaRowDataModel? {
        return rowModels.find { it.rowId == rowId }
    }


    /**
     * Only page items whose payloadType is in this list become rows in updateMenu; tag items are
     * not filtered by it.
     */
    abstract fun getAllowedPayloadTypes(): List<String>


    /**
     * Conflated, so unconsumed refresh signals collapse into one; refreshFlow hands each signal to
     * a single collector.
     */
    private val refreshChannel = Channel<Unit>(Channel.CONFLATED)
    val refreshFlow: Flow<Unit> = refreshChannel.receiveAsFlow()

    /**
     * Media removed from the continuation row, kept by media id so the removal can be undone
     */
    private val removedContinuations =
        HashMap<Long, ContinuationEntry>()


    /**
     * Property initializers run in declaration order, so rowLoader exists before requestManager,
     * which is built from it.
     */
    val rowLoader = RowRequestsProvider(
        scope = scope,
        mediaRepository = mediaRepository,
        categoryGroupRepository = categoryGroupRepository,
        userRepository = userRepository,
        sharedPreferenceManager = sharedPreferenceManager,
        postGroupRepository = postGroupRepository,
        mediaListRepository = MediaListItemUpdater(this),
        pagingHelper = kotlin.run {
            val result = PagingHelper(0)
            // The scope is set on the paging helper before the helper is handed to the provider.
            result.scope = scope
            result
        }
    )

    val requestManager = MediaRowRequestManager(
        scope,
        rowLoader
    )

    fun updateMenu(model: MenuDataModel?) {

        menuState.value = model



        // Rows are rebuilt from scratch on every call, so a null model leaves the list empty.
        rowModels.clear()

        // UnknownDatePublishGroup rows are kept only while currentSort is "Latest", so currentSort
        // must be set before this call for a sort change to take effect.
        val normalRows = model?.pageItems
            ?.filter { it.payloadType in getAllowedPayloadTypes() }
            ?.filter { if (currentSort == "Latest")  true else it.payloadType != "UnknownDatePublishGroup" }
            ?.map {
            // A null payloadType becomes an empty string as the row type.
            val payloadType = it.payloadType ?: ""
            MediaRowDataModel(
                rowId = it.pageItemID,
                type = payloadType,
                payloadKey = it.payloadKey,
                caption = it.caption,
                displayType = it.displayType.getOrDefault()
            )
        } ?: emptyList()

        // Tag items always become CategoryTag rows shown with the Row display type, and their ids
        // share the row id space with page items.
        val tagRows = model?.tagItems
            ?.map {
                MediaRowDataModel(
                    rowId = it.id,
                    type = "CategoryTag",
                    payloadKey = it.slug,
                    caption = it.caption,
                    displayType = PageItemDisplayType.Row
                )
            } ?: emptyList()

        val isAuthenticated = userRepository.isLoggedIn()

        // When the user is logged out, Favorite, Continuation and UserLatestSeries rows are
        // dropped.
        val users = (normalRows + tagRows)
            .filter {
                if (isAuthenticated) {
                    true
                } else {
                    it.type !in listOf("Favorite", "Continuation", "UserLatestSeries")
                }
            }

        // rows sharing an id get a unique key by appending "*"
        val set = hashSetOf<String>()
        rowModels.addAll(users.map { model ->
            var key = model.rowId.toString()
            // For example, a page item and a tag both with id 5, plus another page item with id 5,
            // get the keys "5", "5*" and "5**" in list order.
            synchronized(set) {
                while (set.contains(key)) {
                    key += "*"
                }
                set.add(key)
            }
            model.copy(
                key =  key ,
                shouldRefreshPeriodically = model.type in MediaListConstants.liveTypes
            )
        })

    }

    fun removeContinuationMediaFromServer(mediaId: Long, watchHistoryId: String) {
        // drop the undo entry, then ask the server to remove the media
        scope.launch {

            // Dropping the undo entry before the call means an undo issued while the request is in
            // flight finds nothing and returns early.
            removedContinuations.remove(mediaId)
            val result = userRepository.removeContinuationMedia(watchHistoryId)
            if (result is APIResult.Success<*>) {
                val data = result.data
            } else if (result is APIResult.Error) {
                // Only error results are reported through errorHandler; the data of a successful
                // result is read but not acted on.
                errorHandler(result)
            }
        }
    }

    fun removeMediaFromContinuationRow(mediaId: Long) {
        val continuationRow =
            rowModels.find { it.type == "Continuation" } ?: return
        val handler = requestManager.handlers[continuationRow.rowId] as? RowRequestHandler.PagedRequestHandler<*>

        (handler as? ContinuationMediasRowRequestHandler)
            ?.paginator?.setPageLoader { data, _, _, nextKey ->

                val index = data.indexOfFirst { (it as? ContinuationMediasDataModel)?.id == mediaId }
                // An unknown mediaId gives index -1, getOrNull returns null, and the page data
                // stays as it was.
                val continuation = data.getOrNull(index)
                if (continuation != null) {
                    // The row id, the item's index and the item itself are stored so an undo can
                    // put the item back at the same position.
                    val entry = ContinuationEntry(
                        continuationRow.rowId,
                        index,
                        continuation
                    )
                    removedContinuations[mediaId] = entry
                    data.removeAt(index)
                }

                // nextKey is returned unchanged, so the removal does not alter paging.
                nextKey
            }


    }

    fun undoRemovedContinuationMedia(mediaId: Long) {
        val entry = removedContinuations[mediaId]
        if (entry == null) return
        // The entry is removed before the loader is installed, so a second undo for the same id
        // returns at the null check.
        removedContinuations.remove(mediaId)
        val handler = requestManager.handlers[entry.mediaId] as? RowRequestHandler.PagedRequestHandler<*>
            (handler as? ContinuationMediasRowRequestHandler)
            ?.paginator?.setPageLoader { data, _, _, nextKey ->

                if (data.any { it.id == entry.continuation.id }) {
                    // do not re-add if media is already added
                } else {
                    // The saved index must not be greater than the current list size for the
                    // insert to succeed.
                    data.add(entry.position, entry.continuation)
                }

                nextKey
            }

    }

    fun refreshRowHandler(type: MediaRowType) {

        // Only the first row whose type string equals the enum name is refreshed.
        val row = rowModels.firstOrNull { it.type == type.name }
        if (row == null) return

        val rowId = row.rowId


        val handlers = requestManager.handlers

        // A row the request manager still has a model for gets its handler restarted; otherwise
        // its handler is removed from the map and cancelled.
        if (requestManager.rowModels.containsKey(rowId)) {
            handlers[rowId]?.start()
        } else {
            handlers.remove(rowId)?.cancel()
        }

    }
}
