/*
 * Defers choosing a concrete SocketAdapter until a socket the factory accepts arrives, then routes
 * protocol queries and configuration through that one cached adapter.
 */
package net.selladex.adapter

import javax.net.ssl.SSLSocket

import okhttp3.Protocol

/**
 * This class uses an [AdapterFactory] to create a [SocketAdapter] for the first matching socket
 * and never changes it after this.
 */
class DelegatingSocketAdapter(
    val factory: AdapterFactory
) : SocketAdapter {

    /**
     * Stays null until the first matching socket arrives; later sockets reuse it even if they
     * differ.
     */
    var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return factory.matches(sslSocket)
    }

    /**
     * Reports support unconditionally; whether a given socket is handled is left to matchesSocket.
     */
    override fun isSupported() = true

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Returns null while no delegate exists and this socket does not match.
        return getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        getDelegate(sslSocket)?.configureProtocols(sslSocket, hostname, protocols)
    }

    /**
     * Synchronized so that two threads cannot both create a delegate.
     */
    @Synchronized
    fun getDelegate(socket: SSLSocket): SocketAdapter? {
        if (delegate == null && factory.matches(socket)) {
            delegate = factory.createAdapter(socket)
        }
        return delegate
    }

    interface AdapterFactory {
        fun matches(sslSocket: SSLSocket): Boolean
        fun createAdapter(sslSocket: SSLSocket): SocketAdapter
    }
}
