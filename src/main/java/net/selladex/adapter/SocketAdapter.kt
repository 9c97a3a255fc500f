/*
 * Contract for per-socket TLS helpers: test whether a socket matches, report availability, and
 * read or set the negotiated application protocols.
 */
package net.selladex.adapter

import javax.net.ssl.SSLSocket

import okhttp3.Protocol

interface SocketAdapter {

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun isSupported(): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
