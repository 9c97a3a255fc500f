package com.lanlania.garlador.common_app.compose.utils.paging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.LoadState
import com.lanlania.garlador.utils.pagination.PageLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Creates a [PaginationImpl] driven by [loader]. */
fun <K, T> createPagination(scope: CoroutineScope, loader: PageLoader<K, T>): PaginationImpl<K, T> =
    PaginationImpl(scope, null, loader)

/**
 * Like [createPagination], but the loader built around [block] gets a reference to the
 * [PaginationImpl] it belongs to. The reference is filled in right after construction.
 */
fun <K, T> createPaginationWithSelf(
    scope: CoroutineScope,
    block: suspend (PaginationImpl<K, T>, K, Int) -> LoadResult<K, T>,
): PaginationImpl<K, T> {
    // The loader is built before the pagination exists, so it can reach its owner only through
    // this reference.
    val selfRef = Ref.ObjectRef<PaginationImpl<K, T>>()
    val loader = PagingCollector(selfRef, block)

    val pagination = PaginationImpl<K, T>(
        scope,
        null,
        loader,
    )
    // Until this line selfRef.element is null, so the loader must not be started before
    // construction finishes.
    selfRef.element = pagination
    return pagination
}

/** Emits the pagination's [LoadState] whenever it changes. */
fun <K, T> PaginationImpl<K, T>.toFlow(): Flow<LoadState> =
    snapshotFlow { loadState }

/** Returns true when the Idle state carries a non-null key. */
val LoadState.hasData: Boolean
    get() = this is LoadState.Idle<*> && this.lastKey != null

/** Returns a [State] that is true while the source reports more pages to load. */
@Composable
fun PagingStateSource<*, *>.rememberHasMore(): State<Boolean> =
    remember(this) { derivedStateOf { hasMore() } }

/** Returns a [State] that is true while the source's first page is loading. */
@Composable
fun PaginationImpl<*, *>.rememberIsFirstLoading(): State<Boolean> =
    remember(this) { derivedStateOf { loadState is LoadState.Loading<*> && !isFirstLoaded } }
