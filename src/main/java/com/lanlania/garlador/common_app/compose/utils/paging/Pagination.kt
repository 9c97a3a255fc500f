/*
 * Builds pager objects from a coroutine scope plus a load function, and a fixed in-memory pager
 * over a given list. It also adds Compose helpers that turn a pager's item collection e() and
 * loading state c() into empty-content and loading flags. createKeyedPager wraps the caller's
 * source so every load receives a fresh com.microsoft.clarity.dm.a built from a shared key
 * generator and the pager's config.
 */
package com.lanlania.garlador.common_app.compose.utils.paging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.toMutableStateList
import com.microsoft.clarity.am.d
import com.microsoft.clarity.dm.b
import com.microsoft.clarity.dm.c
import com.microsoft.clarity.ix.d0
import com.lanlania.garlador.utils.UniqueKeyGenerator
import com.lanlania.garlador.utils.pagination.LoadingState
import com.lanlania.garlador.utils.pagination.PagingResult

fun <Value, ID> createKeyedPager(
    scope: d0,
    source: suspend (com.microsoft.clarity.dm.a<ID>, Int, Int) -> PagingResult<Int, Value>,
): b<Int, Value> {
    val keyGenerator = UniqueKeyGenerator<ID>()
    var config: c<Int, Value>? = null

    // The pager returned by c is stored in config only after c returns, so a load run before that
    // assignment yields the Failure below.
    return c(scope, object : com.microsoft.clarity.wu.b<Int, Value> {
        override suspend fun a(key: Int, loadSize: Int): PagingResult<Int, Value> {
            config?.a()?.let {
                // When the requested key equals the config's a() value, the generator is reset
                // first, so that load starts key generation over.
                if (it.a() == key)
                    keyGenerator.reset()
                val keyedState = com.microsoft.clarity.dm.a(keyGenerator, it)

                return source(keyedState, key, loadSize)
            } ?: return PagingResult.Failure(IllegalStateException("PagingConfig is null!"))
        }
    }).also { config = it }
}

fun <Value> createPager(
    scope: d0,
    source: com.microsoft.clarity.wu.b<Int, Value>
): b<Int, Value> = c(scope, source)

fun <Key, Value> fakePagination(
    items: List<Value>,
    config: com.microsoft.clarity.wu.a<Key>? = null,
    loadingState: () -> LoadingState = { LoadingState.Error(null) }
): b<Key, Value> {
    // Refresh calls are no-ops, and a() returns whatever config was passed in, null by default.
    // The items are held in a snapshot state list, so set() changes are seen by Compose readers.
    return object : b<Key, Value> {
        private val stateList = items.toMutableStateList()
        override fun b(force: Boolean) {}

        override fun d(config: com.microsoft.clarity.wu.a<Key>, force: Boolean) {}

        override fun a() = config

        /**
         * The default Error(null) does not count as an error state, because isErrorState requires
         * a non-null error.
         */
        override fun c() = loadingState()

        override fun e(): d<Value> = com.microsoft.clarity.am.a(stateList)

        override fun listIterator(): ListIterator<Value> = stateList.listIterator()

        override fun set(index: Int, element: Value): Value = stateList.set(index, element)
    }
}

fun b<*, *>.loadingStateAsFlow() =
    snapshotFlow<LoadingState> { c() }

fun b<*, *>.hasEmptyError(): Boolean {
    // True only with no items and an Error carrying a non-null error; an empty list with
    // Error(null) gives false.
    return e().isEmpty() && c().isErrorState
}

internal val LoadingState.isErrorState get() = this is LoadingState.Error && error != null

@Composable
fun b<*, *>.showEmptyContent(): State<Boolean> {
    val pager = this
    // remember is keyed on the pager, so a new pager gets a new derived state. derivedStateOf
    // recomputes only when state read inside it changes.
    return remember(pager) {
        derivedStateOf { pager.hasEmptyError() }
    }
}


@Composable
fun b<*, *>.showLoading(): State<Boolean> {
    val pager = this
    return remember(pager) {
        derivedStateOf {
            val loadingState = pager.c()
            // True only while there are no items and the state is Loading; a pager that already
            // has items shows no loading flag.
            pager.e().isEmpty() && loadingState is LoadingState.Loading
        }
    }
}
