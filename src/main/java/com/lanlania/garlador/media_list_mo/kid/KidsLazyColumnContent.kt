package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.t2_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.MediaListScreenKt
import lambdas.StringHelpers

class KidsLazyColumnContent(
    private val fragment: KidsMediaListFragment,
    private val screenState: MediaListDimens
) : (LazyListScope) -> Unit {
    /**
     * Item order is fixed: the slider comes first, then the media rows, then the bottom spacer.
     */
    override fun invoke(p1: LazyListScope) {
        val lazyScope = p1

        // Slider on top of the list
        StringHelpers.item(
            lazyScope,
            null,
            null,
            ComposableLambdaImpl(-218402154, KidsSliderContent(fragment, 0), true),
            3
        )

        // Login state and rows are read each time this builder runs. The rows see a new value only
        // when the builder runs again.
        val isLoggedIn = fragment.authViewModel().userSession.isLoggedIn()
        val mediaRows = fragment.kidViewModel().rowsState.rows
        val onMediaClick = `KidsMediaListFragment$KidMediaListScreen$3$1$1$2`(fragment.authViewModel())
        val authHandler = `KidsMediaListFragment$KidMediaListScreen$3$1$1$3`(fragment.authViewModel())
        val loadNextPage = t2_2(fragment, 1)
        val loadNextCategory = androidx.compose.material3.k_2(fragment, 8)
        // The rows get both the shared click handler and the auth handler, each built from the
        // same authViewModel.
        MediaListScreenKt.addMediaListRows(
            lazyScope,
            screenState,
            isLoggedIn,
            authHandler,
            mediaRows,
            loadNextPage,
            loadNextCategory,
            onMediaClick,
            true
        )

        // Bottom spacer
        StringHelpers.item(
            lazyScope,
            null,
            null,
            ComposableLambdaImpl(1150979981, KidsSpacerItem(screenState), true),
            3
        )
    }
}
