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
     * Only the page and its offset fraction are stored, in that order at index 0 and 1. The
     * restored plain PagerState has a page count of 0.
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
                    it.currentPageOffsetFraction
                )
            },
            restore = {
                PagerState(
                    currentPage = it[0] as Int,
                    currentPageOffsetFraction = it[1] as Float,
                    pageCount = { 0 }
                )
            }
        )
    }
}
