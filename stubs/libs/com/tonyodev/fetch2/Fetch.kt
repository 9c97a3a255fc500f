// Stand-in for Fetch (androidx.tonyodev.fetch2:xfetch2:3.1.6) download manager: only the members the project
// calls. Downloads really run, with OkHttp (FetchEngine).
package com.tonyodev.fetch2

import java.io.Closeable

interface Fetch : Closeable {
    /** Enqueues a download. */
    fun enqueue(request: Request): Fetch

    /** Adds a listener. */
    fun addListener(listener: FetchListener): Fetch

    /** Cancels and removes every download. */
    fun removeAll(): Fetch

    override fun close()

    companion object Impl {
        /** A new manager with the given configuration. */
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = FetchEngine(fetchConfiguration)
    }
}
