package session

/**
 * The profile session lasts sessionLifeTimeInMinutes (profile config) from the last profile
 * change, as stored in the "lastProfileChange" preference in epoch milliseconds.
 */
object SessionTimeoutChecker {

    /**
     * Without a configured lifetime (null or not above zero) a session never expires. A profile
     * change never stamped (-1) or reset (0) counts as long past.
     */
    fun isSessionExpired(sessionLifeTimeInMinutes: Int?, lastProfileChange: Long): Boolean {
        if (sessionLifeTimeInMinutes == null || sessionLifeTimeInMinutes <= 0) return false
        return System.currentTimeMillis() - lastProfileChange >= sessionLifeTimeInMinutes * 60_000L
    }
}
