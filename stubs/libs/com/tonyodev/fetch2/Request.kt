// Stand-in for Fetch (androidx.tonyodev.fetch2:xfetch2:3.1.6) download request: a URL, a target file path
// and request headers.
package com.tonyodev.fetch2

open class Request(val url: String, val file: String) {
    val id: Int = (url.hashCode() * 31) + file.hashCode()
    val headers: MutableMap<String, String> = LinkedHashMap()

    /** Adds a request header; a null value is left out. */
    fun addHeader(key: String, value: String?) {
        if (value != null) headers[key] = value
    }
}
