// Stand-in for Fetch core (androidx.tonyodev.fetch2:xfetch2:3.1.6, fetch2core): the HTTP response a failed
// download carries.
package com.tonyodev.fetch2core

interface Downloader {
    /** The HTTP status of a request. */
    class Response(val code: Int, val message: String)
}
