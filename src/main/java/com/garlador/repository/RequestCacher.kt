/*
 * Once a request succeeds, every later call gets that success back without running its own
 * request. Until then, callers pass one at a time through a mutex. A caller that was queued while
 * another's request finished takes that result, failure included, rather than sending its own. A
 * caller that arrives after a failure sends a new request.
 */
package com.garlador.repository

import com.garlador.model.APIResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RequestCacher<T>(
    val logger: ((String) -> Unit)? = null
) {
    private val mutex = Mutex()
    private var lastRequestTime = 0L
    var cachedSuccess: APIResult.Success<T>? = null
    var cachedResult: APIResult<T>? = null
    suspend fun getOrExecute(
        request: suspend () -> APIResult<T>
    ): APIResult<T> {
        cachedSuccess?.let {
            logger?.invoke("getOrExecute: returning cached result \u267B\uFE0F")
            return it
        }
        logger?.invoke("getOrExecute:there is no cache , request required \u23F3")
        val requestTime = System.nanoTime()
        mutex.withLock {
            // Checked again under the lock because the caller that held it before may have stored
            // a success while this one waited.
            cachedSuccess?.let {
                logger?.invoke("getOrExecute: returning previous successful result \u267B\uFE0F")
                return it
            }
            // A request that finished after this call started is shared instead of repeated.
            if (requestTime < lastRequestTime && cachedResult != null) {
                logger?.invoke("getOrExecute: returning previous request result \u267B\uFE0F")
                return cachedResult!!
            }
            logger?.invoke("getOrExecute: requesting \uD83D\uDE80")
            val newResult = request()
            // Stamped after the request returns: a call that starts at 5 ns and waits behind one
            // finishing at 9 ns sees 5 < 9 and reuses that result.
            lastRequestTime = System.nanoTime()
            cachedResult = newResult
            if (newResult is APIResult.Success) {
                logger?.invoke("request finished successfully \uD83C\uDFF3\uFE0F")
                cachedSuccess = newResult
            } else {
                logger?.invoke("request failed \u274C")
            }
            return newResult
        }
    }
}
