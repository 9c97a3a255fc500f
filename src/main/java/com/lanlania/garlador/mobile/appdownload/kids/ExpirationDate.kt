/*
 * Builds the localized "watch up to" label for a kids download. The expiration timestamp from
 * calculateExpiration is formatted with dateFormat in the device zone's offset. The result is then
 * appended, after a space, to the string resource.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import com.garlador.model.media.local.DownloadLocalDataModel
import com.lanlania.garlador.mobile.appdownload.R
import com.lanlania.garlador.utils.StringResource
import com.lanlania.garlador.utils.TextSource
import com.lanlania.garlador.utils.UiTextJoiner
import com.lanlania.garlador.utils.time.findDeviceTimeZone
import com.lanlania.garlador.utils.time.formatDateInZone
import text.ModuleRegistry

internal fun DownloadListKidsViewModel.expirationDate(
    downloadData: DownloadLocalDataModel,
): StringResource {
    val expireDateDate: Long = calculateExpiration.calculate(downloadData)

    // Finds the device zone among the zones from settingsRepository; a null result falls through
    // to the fixed offset below.
    val deviceZone = findDeviceTimeZone(
        zones = settingsRepository.getTimeZones()
    )
    // Default offset when no matching time zone is found
    val offset = deviceZone?.timeDifference ?: "+3:30"
    val dateStr = formatDateInZone(
        date = expireDateDate,
        offsetStr = offset,
        outputPattern = dateFormat,
    )

    return UiTextJoiner.join(
        prefix = TextSource.DownloadQuality(R.string.coming_soon_watch_up_to),
        suffix = UiTextJoiner.fromString(" " + ModuleRegistry.formatDuration(dateStr))
    )
}
