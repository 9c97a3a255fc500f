// Stand-in for Fetch (androidx.tonyodev.fetch2:xfetch2:3.1.6) download record.
package com.tonyodev.fetch2

interface Download {
    val id: Int
    val url: String
    val file: String
    /** Total size in bytes, or -1 when the server did not say. */
    val total: Long
    /** Bytes downloaded so far. */
    val downloaded: Long
}
