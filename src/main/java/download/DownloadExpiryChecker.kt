/*
 * Computes download expiry from config values counted in days from first play and from download.
 * The earlier deadline wins and is compared with the current clock. The model overloads only
 * unpack both timestamps and delegate.
 */
package download

import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.repository.config.ConfigStore

class DownloadExpiryChecker(
    private val configRepository: ConfigStore
) : DownloadExpiry {

    override fun isExpired(
        firstPlayedAtUTC: Long?,
        downloadedAtUTC: Long?
    ): Boolean {
        val expiryTime = computeExpiryTime(firstPlayedAtUTC, downloadedAtUTC)
        val now = System.currentTimeMillis()
        // Strict comparison, so at exactly the deadline the item is still valid. With no
        // timestamps the deadline is Long.MAX_VALUE, so this is never true.
        return now > expiryTime
    }

    override fun getExpiryTime(
        model: DownloadLocalDataModel
    ): Long {
        return computeExpiryTime(
            model.firstPlayedAtUTC,
            model.downloadedAtUTC
        )
    }

    override fun isExpired(
        model: DownloadLocalDataModel
    ): Boolean {
        return isExpired(
            model.firstPlayedAtUTC,
            model.downloadedAtUTC
        )
    }

    override fun isCountExceeded(playCount: Int): Boolean {
        // A count equal to the configured value already counts as exceeded.
        return playCount >= configRepository.getSplashDuration()
    }

    // Earliest of the two expiry deadlines, or Long.MAX_VALUE when neither timestamp is known.
    fun computeExpiryTime(
        firstPlayedAtUTC: Long?,
        downloadedAtUTC: Long?
    ): Long {
        val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L

        val retryExpiry = firstPlayedAtUTC?.let {
            it + configRepository.getRetryCount() * MILLIS_PER_DAY
        }

        val refreshExpiry = downloadedAtUTC?.let {
            it + configRepository.getRefreshInterval() * MILLIS_PER_DAY
        }

        // Example: first play at day 0 with retry count 3 and download at day 1 with refresh
        // interval 7 give min(day 3, day 8) = day 3.
        return when {
            retryExpiry != null && refreshExpiry != null ->
                minOf(retryExpiry, refreshExpiry)

            retryExpiry != null -> retryExpiry
            refreshExpiry != null -> refreshExpiry
            else -> Long.MAX_VALUE
        }
    }

}
