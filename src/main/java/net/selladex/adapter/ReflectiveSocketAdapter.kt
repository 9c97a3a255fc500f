/*
 * Applies ReflectiveAdapterBase, unchanged, to SSLSocket or a class it extends.
 */
package net.selladex.adapter

import javax.net.ssl.SSLSocket

class ReflectiveSocketAdapter(sslSocketClass: Class<in SSLSocket>) :
    ReflectiveAdapterBase(sslSocketClass)
