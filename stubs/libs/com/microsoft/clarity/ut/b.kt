// Stand-in for Fetch (androidx.tonyodev.fetch2:xfetch2:3.1.6) download manager, under the short package and
// names the project code uses. Downloads really run, with OkHttp.
package com.microsoft.clarity.ut

import com.tonyodev.fetch2.FetchEngine
import com.tonyodev.fetch2.Request
import java.io.Closeable

interface b : Closeable {
    /** Enqueues a download. */
    fun a(request: Request): b

    /** Adds a listener. */
    fun w(listener: i): b

    /** Cancels and removes every download. */
    fun u(): b

    override fun close()

    companion object a {
        /** A new manager with the given configuration. */
        fun a(configuration: c): b = FetchEngine(configuration)
    }
}
