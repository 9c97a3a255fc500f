/*
 * Builds the "available until" label for a downloaded item. The view model's rules helper gives
 * the expiry time in millis, which is formatted as a date in the device's configured time zone and
 * then joined after the download_available_until string resource. The class keeps only the view
 * model and reads its helpers again on every call.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import com.garlador.model.media.local.DownloadLocalDataModel
import com.lanlania.garlador.mobile.appdownload.R
import com.lanlania.garlador.utils.StringResource
import com.lanlania.garlador.utils.StringResources
import com.lanlania.garlador.utils.UiTextJoiner
import com.lanlania.garlador.utils.time.findDeviceTimeZone
import com.lanlania.garlador.utils.time.formatDateInZone
import textformat.format

/**
 * Parameter: [DownloadLocalDataModel]
 * return: [StringResource]
 */
internal class 
ExpirationDateFunction(
    private val receiver: DownloadListViewModel,
) : Function1<DownloadLocalDataModel, StringResource> {

    override fun invoke(p0: DownloadLocalDataModel): StringResource {
        val millis = receiver.downloadRulesHelper.expirationMillis(p0)
        val timeZone = receiver.configRepository.getTimeZones().findDeviceTimeZone()
        // If no device zone is found among the configured time zones, the date is formatted with
        // the fixed offset "+3:30" instead.
        val formatted = millis.formatDateInZone(timeZone?.timeDifference
            ?: "+3:30", receiver.sharedHelper)
        // The leading space in the text part separates the formatted date from the resource text.
        val expirationDate = UiTextJoiner.join(
            StringResources.DownloadQuality(
                id = R.string.download_available_until,
            ),
            UiTextJoiner.text(" ${formatted.format()}"),
        )
        return expirationDate
    }
}
