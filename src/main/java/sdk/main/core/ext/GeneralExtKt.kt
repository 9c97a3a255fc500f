/*
 * Small shared helpers: the current time taken from CoreProxy, and optional inversion of a boolean
 * result.
 */
package sdk.main.core.ext

import sdk.main.core.CoreProxy

val nowMs: Long get() = CoreProxy.getCurrentTimeMs()

/**
 * A null negate counts as false, so the block's result is returned unchanged.
 */
inline fun withNegate(negate: Boolean?, block: () -> Boolean) =
    if (negate == true) !block() else block()
