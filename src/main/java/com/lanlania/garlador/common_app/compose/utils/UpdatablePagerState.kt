package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * Reading pageCount calls the lambda every time, so the count follows whatever that lambda reads.
 */
class UpdatablePagerState(
    initialPage: Int,
    initialPageOffsetFraction: Float,
    updatedPageCount: () -> Int,
) : PagerState(currentPage = initialPage, currentPageOffsetFraction = initialPageOffsetFraction) {

    private val pageCountState = mutableStateOf(updatedPageCount)

    @OptIn(ExperimentalFoundationApi::class)
    override val pageCount: Int
        get() = pageCountState.value.invoke()

    /**
     * The page, its offset fraction and the page count are stored, in that order at index 0, 1
     * and 2. The restored plain PagerState keeps the saved page count.
     */
    companion object {
        /**
         * To keep current page and page offset saved
         */
        @OptIn(ExperimentalFoundationApi::class)
        val PagerStateSaver: Saver<PagerState, *> = listSaver<PagerState, Any>(
            save = {
                listOf(
                    it.currentPage,
                    it.currentPageOffsetFraction,
                    it.pageCount
                )
            },
            restore = {
                PagerState(
                    currentPage = it[0] as Int,
                    currentPageOffsetFraction = it[1] as Float,
                    pageCount = { it[2] as Int }
                )
            }
        )
    }
}
