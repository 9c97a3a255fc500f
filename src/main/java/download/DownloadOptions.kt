/*
 * Holds a media's download-list state plus optional download info and ACL and VPN messages, which
 * default to empty.
 */
package download

import com.garlador.model.media.local.DownloadInfoDataModel
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType

data class DownloadOptions(
    val mediaId: Long,
    val mediaStateInDownloadList: MediaDownloadListStateType,
    val downloadInfo: DownloadInfoDataModel? = null,
    val aclMessage : String = "",
    val vpnMessage : String = ""
)
