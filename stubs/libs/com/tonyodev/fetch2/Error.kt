// Stand-in for Fetch (androidx.tonyodev.fetch2:xfetch2:3.1.6) error value, with the HTTP response it came
// with, if any.
package com.tonyodev.fetch2

class Error(val value: Int, private val label: String) {
    var throwable: Throwable? = null
    var httpResponse: HttpResponse? = null

    override fun toString(): String = label

    /** The HTTP status line of a failed request. */
    class HttpResponse(val code: Int, val message: String) {
        /** The HTTP status code. */
        fun c(): Int = code
    }

    companion object {
        @JvmField val NONE = Error(0, "NONE")
        @JvmField val UNKNOWN = Error(-1, "UNKNOWN")

        fun http(code: Int, message: String): Error =
            Error(code, "HTTP_ERROR").also { it.httpResponse = HttpResponse(code, message) }

        fun connection(throwable: Throwable): Error =
            Error(1, "CONNECTION_ERROR").also { it.throwable = throwable }

        fun io(throwable: Throwable): Error =
            Error(2, "WRITE_ERROR").also { it.throwable = throwable }
    }
}
