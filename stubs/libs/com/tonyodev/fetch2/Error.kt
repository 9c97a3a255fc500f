// Stand-in for Fetch (androidx.tonyodev.fetch2:xfetch2:3.1.6) error value, with the HTTP response it came
// with, if any.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Downloader

/**
 * Fetch's Error is an enum; here http() makes a new instance whose value is the HTTP status code.
 */
class Error(val value: Int, private val label: String) {
    var throwable: Throwable? = null
    var httpResponse: Downloader.Response? = null

    override fun toString(): String = label

    companion object {
        @JvmField val NONE = Error(0, "NONE")
        @JvmField val UNKNOWN = Error(-1, "UNKNOWN")

        fun http(code: Int, message: String): Error =
            Error(code, "HTTP_ERROR").also { it.httpResponse = Downloader.Response(code, message) }

        fun connection(throwable: Throwable): Error =
            Error(1, "CONNECTION_ERROR").also { it.throwable = throwable }

        fun io(throwable: Throwable): Error =
            Error(2, "WRITE_ERROR").also { it.throwable = throwable }
    }
}
