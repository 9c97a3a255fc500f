/*
 * Declares a suspending lookup of a remote file's size by URL.
 */
package app.media.download

interface ContentLengthSource {

    suspend fun fetchContentLength(url: String): Long
}
