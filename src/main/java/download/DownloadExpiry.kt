/*
 * Contract for a download's expiry deadline, whether it has passed, and whether its play count
 * reached the limit.
 */
package download

import com.garlador.model.media.local.DownloadLocalDataModel

interface DownloadExpiry {

    fun isExpired(firstPlayedAtUTC: Long?, downloadedAtUTC: Long?): Boolean

    fun getExpiryTime(
        mediaDownloadLocalModel: DownloadLocalDataModel
    ): Long

    fun isExpired(mediaDownloadLocalModel: DownloadLocalDataModel): Boolean

    fun isCountExceeded(playCount: Int): Boolean
}
