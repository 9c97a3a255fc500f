package zebline

import com.rudderstack.android.sdk.core.RudderClient

/**
 * Process-wide Zebline (Rudder) state: the client created at startup, the known user id and the
 * last push token.
 */
object ZeblineTracker {
    @JvmField
    var client: RudderClient? = null

    @JvmField
    var userId: String? = null

    @JvmField
    var pushToken: String? = null

    /** Logout: forgets the user id and the client's identified user; the push token is kept. */
    fun reset() {
        userId = null
        client?.reset()
    }
}
