/*
 * Carries the parameters of one connection. Equality compares all seven fields.
 */
package mqtt2

data class ConnectionInfo(
    val clientId: String,
    val username: String,
    val keepaliveSeconds: Int,
    val connectTimeout: Int,
    val host: String,
    val port: Int,
    val scheme: String,
)
