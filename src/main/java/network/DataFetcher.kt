/*
 * Abstracts suspending retrieval of raw bytes from a URL.
 */
package network

interface DataFetcher {
    suspend fun fetchBytes(url: String): ByteArray
}
