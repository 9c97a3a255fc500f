package coil.keys

import coil.request.j_2

/**
 * Implementations may return null, so callers must handle data that gets no key.
 */
interface Keyer<T : Any> {

    /**
     * Return a key for [data].
     */
    fun key(data: T, options: j_2): String?
}
