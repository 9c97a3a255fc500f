package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver

/**
 * A [PagerState] that is savable and restorable across configuration changes and app backgrounding.
 *
 * This class extends the base [PagerState] to add `saveable` capabilities and a dynamic `pageCount`.
 *
 * @param initialPage The page to initially scroll to.
 * @param initialPageOffsetFraction The fraction of the initial page's offset.
 * @param updatedPageCount A lambda that provides the current page count.
 * @constructor
 * Creates a [SavablePagerState].
 *
 * @see androidx.compose.foundation.pager.PagerState
 * @see rememberPagerState
 */
class SavablePagerState(
    initialPage: Int,
    initialPageOffsetFraction: Float,
    updatedPageCount: () -> Int
) : PagerState(
    currentPage = initialPage,
    currentPageOffsetFraction = initialPageOffsetFraction,
) {
    /**
     * Held in mutable state so that swapping the lambda invalidates whatever reads pageCount, such
     * as pager layout.
     */
    internal val pageCountState = mutableStateOf(updatedPageCount)

    /**
     * Evaluated on every read, never cached, so the count always follows the current lambda.
     */
    override val pageCount: Int
        get() = pageCountState.value.invoke()

    /**
     * The saved list order (page, offset fraction, count) must match the restore indices 0, 1 and
     * 2. On restore, the count becomes a fixed lambda returning the saved value until
     * rememberPagerState replaces it.
     */
    companion object {
        /**
         * A Saver object that enables the state to be saved and restored.
         */
        val Saver = listSaver<SavablePagerState, Any>(
            save = {
                listOf(
                    it.currentPage,
                    it.currentPageOffsetFraction,
                    it.pageCount
                )
            },
            restore = {
                SavablePagerState(
                    initialPage = it[0] as Int,
                    initialPageOffsetFraction = it[1] as Float,
                    updatedPageCount = { it[2] as Int }
                )
            }
        )
    }
}
