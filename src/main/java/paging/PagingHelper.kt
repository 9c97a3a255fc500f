package paging

import kotlinx.coroutines.CoroutineScope

/**
 * Carries the scope that a screen's paged rows load on; set scope before the first row is built.
 */
class PagingHelper(val id: Int) {
    lateinit var scope: CoroutineScope
}
