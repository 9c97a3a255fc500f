package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Creates and remembers a [PagerState] that is saved across configuration changes.
 *
 * This composable function is a custom version of `androidx.compose.foundation.pager.rememberPagerState`
 * but uses `rememberSaveable` under the hood to persist the state. This is crucial for
 * preserving the current page and scroll position when the screen is rotated or the app
 * is backgrounded.
 *
 * It also allows for a dynamic page count, which is useful when the number of pages can change after
 * initial composition.
 *
 * @param key An optional key to uniquely identify the state. If null, a key is automatically generated.
 * @param initialPage The page to initially scroll to. Defaults to 0.
 * @param initialPageOffsetFraction The fraction of the initial page's offset. Defaults to 0f.
 * @param pageCount A lambda that returns the total number of pages in the pager.
 * @return A [PagerState] instance that is saved and restored across configuration changes.
 *
 * @see androidx.compose.foundation.pager.rememberPagerState
 * @see androidx.compose.runtime.saveable.rememberSaveable
 * @see SavablePagerState
 */
@Composable
fun rememberPagerState(
    key: String? = null,
    initialPage: Int = 0,
    initialPageOffsetFraction: Float = 0f,
    pageCount: () -> Int
): PagerState {
    // The init lambda runs only on first composition. After restore the Saver builds the state
    // instead, so the pageCount captured here is not used again.
    val state = rememberSaveable(key = key, saver = SavablePagerState.Saver) {
        SavablePagerState(
            initialPage = initialPage,
            initialPageOffsetFraction = initialPageOffsetFraction,
            updatedPageCount = pageCount
        )
    }
    // Reassigned on every recomposition so pageCount reads the caller's latest lambda. Without it,
    // a restored state would keep returning the page count saved at save time.
    state.pageCountState.value = pageCount
    return state
}
