/*
 * Keeps an ordered list of media row requests for a screen, mirrored by a Compose state list of
 * display items, and sends each row's fetch through MediaViewModel. Rows are added with addRequest
 * and sent with sendRequest. Results come back through markSuccess, markSuccessWithCaption,
 * markError and setRequestData, which refresh the matching display item. requests and requestItems
 * are kept at the same positions by every add and remove. The first Favorite and Continuation rows
 * are remembered with their positions so they can be put back after removeNonLoginRows or after a
 * continuation item is removed. Which endpoint a row uses depends on its type string and on
 * screenType.
 */
package com.garlador.requestmanager

import androidx.compose.runtime.mutableStateListOf
import com.microsoft.clarity.ru.c
import com.microsoft.clarity.xj.a
import com.microsoft.clarity.xj.b
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.common.constant.MediaRowType
import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.lanlania.garlador.utils.UniqueKeyGenerator
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * categorySlug is only read when screenType is "Category". callBack is handed the delayed refresh
 * block of live rows; when it is null, live rows are never refreshed.
 */
class MediaRequestManager<T : MediaBaseModel>(
    private val mediaViewModel: MediaViewModel,
    private val categorySlug: String? = null,
    private val callBack: (( suspend () -> Unit) -> Unit)? = null

) : KoinComponent {

    // =========================
    // Constants
    // =========================
    companion object

    /**
     * Item count passed to each row fetch; the Advertisement branch passes the literal 20 instead.
     */
    private val pageSize = 20

    /**
     * Requests in row order. requestItems holds the display item built from each one at the same
     * position, so both lists must be changed together.
     */
    private val requests = mutableListOf<a<MediaBaseModel>>()
    val requestItems = mutableStateListOf<b<MediaBaseModel>>()
    /**
     * Supplies the key given to each display item; reset by clear.
     */
    private val keyGenerator = UniqueKeyGenerator<Long>()

    /**
     * Chooses endpoints in sendRequest. The branches test "Movies", "Series", "kid", "Index" and
     * "Category", and a screen type a branch does not list makes that branch send nothing.
     */
    var screenType = "Index"

    // =========================
    // Tracked Specific Requests
    // =========================
    private var continuationRequest: a<MediaBaseModel>? = null
    /**
     * Only the first Favorite and the first Continuation request added are tracked. They stay set
     * after their rows are removed, so they can be reinserted.
     */
    private var favoriteRequest: a<MediaBaseModel>? = null

    /**
     * Position and item of the last continuation item recorded by removeContinuationItem; -1 and
     * null until one is recorded.
     */
    private var removedItem: Pair<Int, MediaBaseModel?> = -1 to null
    /**
     * Positions where the tracked rows were added, or -1 if none. removeAt and removeNonLoginRows
     * shift them down when earlier rows go.
     */
    private var continuationIndex = -1
    private var favoriteIndex = -1

    // =========================
    // Dependencies
    // =========================
    private val injectedService: com.microsoft.clarity.bn.b by inject()

    // =========================
    // Core Logic
    // =========================

    private suspend fun updateRequestEverySomeTime(request: a<MediaBaseModel>) {
        // Waits five minutes before re-sending the request
        delay(300000L)
        // The status goes back to NotSend first, since canSend refuses a request that is Success
        // or Sending, and the resend would otherwise do nothing.
        request.k(MediaRequestStatus.NotSend)

        sendRequest(request)

    }

    /**
     * Sends a recommended-to-media fetch. The request's e() is parsed as an Int, so "12" gives 12,
     * while null or "abc" falls back to 1.
     */
    private fun sendMediaRequest(
        request: a<MediaBaseModel>,
        type: String
    ) {
        mediaViewModel.getRecommendedMediasToMedia(
            1,
            pageSize,
            request.e()?.toIntOrNull() ?: 1,
            request.c(),
            type,
            injectedService.G(),
            null
        )
    }

    /**
     * Finds a request and increments its send counter.
     */
    private fun takeRequest(requestId: Long): a<MediaBaseModel>? {
        return findRequest(requestId)?.also {
            it.l(it.g() + 1)
        }
    }

    /**
     * Should this request be sent or not.
     */
    private fun canSend(request: a<MediaBaseModel>): Boolean {
        return when (request.f()) {
            // NotSend and Error may be sent; Success and Sending block a send, so callers that
            // resend reset to NotSend first.
            MediaRequestStatus.NotSend -> true
            MediaRequestStatus.Success -> false
            MediaRequestStatus.Sending -> false
            MediaRequestStatus.Error -> true
        }
    }

    /**
     * Marks a request as 'sending'.
     */
    private fun markSending(requestId: Long) {
        // The request is looked up twice, once here and once in takeRequest; an unknown id does
        // nothing in both.
        findRequest(requestId)?.k(MediaRequestStatus.Sending)
        takeRequest(requestId)
    }


    /**
     * Puts the tracked Favorite request back into both lists at favoriteIndex and reports the
     * inserted row to the view model. It returns the tracked request even when favoriteIndex is -1
     * and nothing was inserted, and returns null if no Favorite was ever added.
     */
    private fun insertFavoriteRequest(): a<MediaBaseModel>? {
        return favoriteRequest?.also {
            if (favoriteIndex != -1) {

                requests.add(favoriteIndex, it)
                requestItems.add(
                    favoriteIndex,
                    it.m(keyGenerator.generateUniqueKey(it.c()))
                )
                mediaViewModel.notifyRowInserted(favoriteIndex)
            }
        }
    }
    private fun updateListItem(c: a<MediaBaseModel>) {
        // Display items are matched by their d() against the request's c(). The item is rebuilt
        // with a newly generated key each time the request changes.
        val i = requestItems.indexOfFirst { it.d() == c.c() }
        requestItems[i] = c.m(keyGenerator.generateUniqueKey(c.c()))
    }

    // =========================
    // Public API
    // =========================

    // =========================
    // Add / Find / Index
    // =========================
    fun addRequest(requestModel: a<MediaBaseModel>) {

        // Each new request starts with a list of ten nulls passed to j.
        requestModel.j(listOf(null, null, null, null, null, null, null, null, null, null))

        // The tracked position is the list size before the add, so a Favorite added after two
        // other rows gets favoriteIndex 2. Later Favorite or Continuation rows are still added but
        // not tracked.
        if (favoriteRequest == null && requestModel.d() == "Favorite") {
            favoriteRequest = requestModel
            favoriteIndex = requests.size
        } else if (continuationRequest == null && requestModel.d() == "Continuation") {
            continuationRequest = requestModel
            continuationIndex = requests.size
        }

        requests.add(requestModel)
        requestItems.add(requestModel.m(keyGenerator.generateUniqueKey(requestModel.c())))
    }

    /**
     * Returns -1 when no request matches.
     */
    fun indexOfRequest(id: Long?): Int {
        return requests.indexOfFirst { it.c() == id }
    }

    fun findRequest(id: Long): a<MediaBaseModel>? {
        return requests.find { it.c() == id }
    }

    // =========================
    // Remove / Clear
    // =========================
    fun removeAt(indexOfRequest: Int) {
        // The index must be valid in both lists; both are removed at the same position to stay
        // aligned.
        requests.removeAt(indexOfRequest)
        requestItems.removeAt(indexOfRequest)

        // Only rows before a tracked row shift it. Removing the tracked row itself leaves its
        // index in place, which is where it will be reinserted.
        if (indexOfRequest < favoriteIndex) {
            favoriteIndex--
        }

        if (indexOfRequest < continuationIndex) {
            continuationIndex--
        }
    }

    /**
     * Tracked requests, tracked indices and removedItem are kept; only the two lists and the key
     * generator are reset.
     */
    fun clear() {
        requests.clear()
        requestItems.clear()
        keyGenerator.reset()
    }

    /**
     * Tracked indices shift back by the removed rows that stood before them. favoriteRequest is kept, so
     * resendRow(MediaRowType.Favorite) can insert it again after login.
     */
    fun removeNonLoginRows () {
        val nonLoginTypes = setOf<String?>("Favorite", "Continuation", "UserLatestSeries")
        // Counts the removed-type rows in the list as it stands before removal, so this must run
        // before removeAll. Example: with [Latest, Favorite, Continuation, MostPopular],
        // favoriteIndex 1 stays 1 and continuationIndex 2 becomes 1. An index of -1 becomes
        // take(0) and stays -1.
        favoriteIndex -= requests.take(favoriteIndex.coerceAtLeast(0)).count { it.d() in nonLoginTypes }
        continuationIndex -= requests.take(continuationIndex.coerceAtLeast(0)).count { it.d() in nonLoginTypes }

        requests.removeAll {
            it.d() == "Favorite"
                    ||  it.d() == "Continuation"
                    ||  it.d() == "UserLatestSeries"
        }

        // Display items are matched by f() here rather than d(), and both lists must drop the same
        // rows to stay aligned.
        requestItems.removeAll {
            it.f() == "Favorite"
                    || it.f() == "Continuation"
                    || it.f() == "UserLatestSeries"
        }
    }
    // =========================
    // Status Updates (Success / Error)
    // =========================
    fun markSuccess(requestId: Long) {
        // An unknown id is ignored. On success, the display item is rebuilt so the UI picks up the
        // change.
        val r = findRequest(requestId) ?: return
        r.k(MediaRequestStatus.Success)
        updateListItem(r)
    }

    fun markSuccessWithCaption(requestId :Long , caption : String) {
        val r = findRequest(requestId) ?: return
        r.k(MediaRequestStatus.Success)
        // The caption is passed to h before the display item is rebuilt.
        r.h(caption)
        updateListItem(r)

    }

    fun markError(requestId: Long) {
        // Unlike the success path, the display item is not rebuilt here. An Error request can be
        // sent again because canSend allows it.
        findRequest(requestId)?.k(MediaRequestStatus.Error)
    }

    // =========================
    // Data Update
    // =========================
    fun setRequestData(requestId: Long, newData: List<T>) {
        // newData is passed to i and the display item is rebuilt; unknown ids are ignored.
        val r = findRequest(requestId) ?: return
        r.i(newData)
        updateListItem(r)
    }

    // =========================
    // Sending Logic
    // =========================
    fun sendRequest(request: a<MediaBaseModel>) {
        // Requests that are Sending or already Success are skipped, which keeps a row from being
        // fetched twice at once.
        if (!canSend(request)) return

        // The request is marked Sending before the branch runs, so its status changes even for
        // types or screen types that make no call.
        markSending(request.c())

        // Dispatch is on the request's d() string; a type with no branch here sends nothing.
        when (request.d()) {

            "RecommendedKidMediaForUser",
            "RecommendedMediaForUser" -> {
                // Nothing is fetched when e() is null.
                request.e()?.let {
                    mediaViewModel.getRecommendedMediaForUser(
                        it,
                        null,
                        1,
                        pageSize,
                        request.c()
                    )
                }
            }

            "RecommendedKidMediasToMediaForUser",
            "RecommendedMediasToMediaForUser" -> {
                request.e()?.let {
                    // Movies and Series screens ask for "Movie" and "Series"; every other screen
                    // asks for "All".
                    when (screenType) {
                        "Movies" -> sendMediaRequest(request, "Movie")
                        "Series" -> sendMediaRequest(request, "Series")
                        else -> sendMediaRequest(request, "All")
                    }
                }
            }

            "Favorite" -> mediaViewModel.getFavorites(1, pageSize, request.c())

            "UserAnnouncement" -> mediaViewModel.getUserAnnouncement(request.e(), request.c())

            "Announcement" -> mediaViewModel.getAnnouncement(request.e(), request.c())

            "Continuation" -> mediaViewModel.getContinuation(pageSize, request.c())

            "UserLatestSeries" -> mediaViewModel.getUserLatestSeries(pageSize, request.c())

            "MostPopular" -> mediaViewModel.getMostPopular(1, pageSize, request.c())

            "ExclusiveDubs" -> {
                // The kid screen uses the category call with the fixed slug "kid", and the
                // Category screen uses categorySlug.
                when (screenType) {
                    "Movies" -> mediaViewModel.getMoviesExclusiveDubs(1, pageSize, request.c())
                    "Series" -> mediaViewModel.getSeriesExclusiveDubs(1, pageSize, request.c())
                    "kid" -> mediaViewModel.getCategoryExclusiveDubs("kid", 1, pageSize, request.c())
                    "Index" -> mediaViewModel.getExclusiveDubs(1, pageSize, request.c())
                    "Category" -> mediaViewModel.getCategoryExclusiveDubs(categorySlug, 1, pageSize, request.c())

                }
            }

            "Latest" -> {
              // Same screen mapping as ExclusiveDubs, with the general category call serving both
              // the kid and Category screens.
              when (screenType)  {
                  "Movies" -> mediaViewModel.getLatestMovies(1 , pageSize , request.c())
                  "Series" -> mediaViewModel.getLatestSeries(1 , pageSize , request.c())
                  "kid" -> mediaViewModel.getCategoryMedias("kid", 1, pageSize, request.c())
                  "Index" -> mediaViewModel.getLatestMedias(1, pageSize, request.c())
                  "Category" -> mediaViewModel.getCategoryMedias(categorySlug, 1, pageSize, request.c())
              }
            }

            "LatestMovies" -> mediaViewModel.getLatestMovies(1 , pageSize , request.c())

            "LatestSeries" -> mediaViewModel.getLatestSeries(1 , pageSize , request.c() )
            "LatestEpisods" -> mediaViewModel.getLatestEpisodes(1, pageSize, request.c())

            "PostGroup" -> { mediaViewModel.getPostGroup(request.e(), 1,pageSize, request.c()) }

            "StarGroup" -> {  mediaViewModel.getStarGroup(request.e(), 1, pageSize, request.c(), false)  }

            "CategoryGroup" -> {

              // No call is made on kid or Category screens.
              when (screenType) {
                  "Movies" -> mediaViewModel.getMoviesCategoryGroup(request.e(), 1, pageSize, request.c())
                  "Series" -> mediaViewModel.getSeriesCategoryGroup(request.e(), 1, pageSize, request.c())
                  "Index" -> mediaViewModel.getCategoryMedias(request.e(), 1, pageSize, request.c())
              }



            }

            "UnknownDatePublishGroup" -> {
                mediaViewModel.getUnknownDatePublishGroup(
                    request.e(),
                    1,
                    pageSize,
                    request.c()
                )
            }

            "CategoryGroupLatestSeries" -> {
             // Only the kid screen fetches this row.
             if (screenType == "kid") {
                 mediaViewModel.getCategoryGroupLatestSeries("kid", 1, pageSize, request.c())
             }



            }

            "CategoryTag" -> {

                // Fetched only on kid and Category screens.
                when (screenType) {
                    "kid" -> mediaViewModel.getCategoryTag("kid", request.e(), 1, pageSize, request.c())
                    "Category" -> {mediaViewModel.getCategoryTag(categorySlug, request.e(), 1, pageSize, request.c())}
                }

            }

            "BannerGroup" -> {
                // The last argument is true only on the kid screen.
                mediaViewModel.getBannerGroup(
                    request.e(),
                    1,
                    pageSize,
                    request.c(),
                    screenType == "kid"
                )
            }

            "LatestLivePost" -> {
                // The last argument is false on the Category screen and true everywhere else.
                if (screenType == "Category") {
                    mediaViewModel.getLatestLivePosts(1, pageSize, request.c(), false)
                } else {
                    mediaViewModel.getLatestLivePosts(1, pageSize, request.c() , true)
                }
                // Hands callBack a block that, when run, waits, resets the request to NotSend and
                // calls sendRequest. That call reaches this branch again and hands over another
                // block, so each run schedules the next refresh.
                callBack?.invoke { updateRequestEverySomeTime(request) }
            }

            "LivePlaying" -> {
                if (screenType == "Category") {
                    mediaViewModel.getLivePlaying(1, pageSize, request.c(), false)
                } else {
                    mediaViewModel.getLivePlaying(1, pageSize, request.c() , true)
                }
                // Same repeating refresh as LatestLivePost.
                callBack?.invoke { updateRequestEverySomeTime(request) }
            }

            "Reminder" -> {
            }



            "LivePostGroup" -> {
                if (screenType == "Category") {
                    mediaViewModel.getLivePostGroup(request.e(), 1, pageSize, request.c(), false)
                } else {
                    mediaViewModel.getLivePostGroup(
                        request.e(),
                        1,
                        pageSize,
                        request.c(),
                        true
                    )
                }
                // Same repeating refresh as LatestLivePost.
                callBack?.invoke { updateRequestEverySomeTime(request) }
            }

            "Channel" -> {
                mediaViewModel.getChannels(
                    1, pageSize, request.c()
                )

            }

            "Advertisement" -> {
                // The count is the literal 20, equal to pageSize.
                mediaViewModel.getAdvertisement(request.e(), 1, 20, request.c())
            }

            "ExclusiveContent" -> {
                mediaViewModel.getExclusiveContent(
                    request.e().orEmpty(),
                    1,
                    pageSize,
                    request.c()
                )
            }
        }
    }

    // =========================
    // Continuation & Favorite
    // =========================
    fun removeContinuationItem(id: Long) {
        // Works on the tracked request even when its row has been removed from requests.
        val continuation = continuationRequest ?: return
        val currentList =
            continuation.b()?.indexOfFirst { (it as? ContinuationMediasDataModel)?.id == id }
                ?: return
        // Returns when the continuation has no data or no item with that id.
        if (currentList == -1) return

        val data = continuation.b()?.toMutableList()
        val item = data?.getOrNull(currentList)
        // removedItem is only overwritten when c.a(item) returns true; otherwise the previous
        // recorded removal stays for mergeContinuation.
        if (c.a(item)) removedItem = currentList to item
        // The list is passed to the tracked request before the item is removed from it. The view
        // model then receives the list without the item.
        continuationRequest?.i(data)
        data?.remove(item)

        mediaViewModel.updateRowData(continuation.c(), data)
    }

    fun mergeContinuation() {
        // Looks for a Continuation row currently in requests, not for the tracked request.
        val request = requests.find { it.d() == "Continuation" }

        // With no row present, the tracked request is reinserted at continuationIndex, and
        // restoreRowData is used instead of updateRowData.
        if (request == null) {
            val continuation = continuationRequest ?: return
            if (continuationIndex == -1) return

            // Its data becomes a one-item list holding the last removed item.
            continuation.i(listOf(removedItem.second))
            requests.add(continuationIndex, continuation)
            requestItems.add(
                continuationIndex,
                continuation.m(keyGenerator.generateUniqueKey(continuation.c()))
            )

            mediaViewModel.restoreRowData(continuation.c(), continuation.b(), true)

        } else {
            val data = request.b()?.toMutableList()
            // The removed item goes back to the position it was taken from; for example, an item
            // removed from index 3 is added again at index 3.
            data?.add(removedItem.first, removedItem.second)
            request.i(data)
            mediaViewModel.updateRowData(request.c(), data)
        }
    }

    fun resendAll() {
        for (i in requests) {
            // Every request is reset first so canSend lets it through, including rows that are
            // already loaded.
            i.k(MediaRequestStatus.NotSend)
            sendRequest(i)
        }
    }

    fun resendRow(rowType: MediaRowType) {
        // Matched by comparing d() with the enum constant's name.
        var request = requests.find { it.d() == rowType.name }

        // Favorite is the only type reinserted when missing, using the tracked request.
        if (request == null && rowType == MediaRowType.Favorite) {
            request = insertFavoriteRequest()
        }

        if (request != null) {
            // Reset so canSend lets the row through.
            request.k(MediaRequestStatus.NotSend)
            sendRequest(request)
        }
    }




}
