/*
 * Works out which download state to show a kids user for one media item, and publishes it through
 * two event streams. getDownloadInfo reads the local download list, updates pendingBytes, and
 * either reports EXIST or calls loadDownloadOptions. loadDownloadOptions fetches remote info,
 * checks login, ACL and billing in that order, then fills in file sizes. Results go to
 * downloadOptionsEvent and errors to errorMessageEvent, and currentDownloadOptions reads the last
 * posted result.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.oj.b as LiveEvent
import com.microsoft.clarity.qh.a as FileRepository
import com.microsoft.clarity.sh.b as MediaRepository
import com.microsoft.clarity.th.a as MediaLocalRepository
import com.microsoft.clarity.qj.k as DownloadInfoDataModel
import com.microsoft.clarity.qj.l as DownloadItem
import com.microsoft.clarity.qj.n0 as TrackFile
import com.microsoft.clarity.qj.q0 as VideoFile
import com.microsoft.clarity.qj.b as AudioFile
import com.microsoft.clarity.sk.c as BaseViewModel
import com.garlador.model.APIResult
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType
import com.lanlania.garlador.utils.extension.toNonNullString
import kotlinx.coroutines.launch

class DownloadBottomSheetKidsViewModel(
    private val mediaRepository: MediaRepository,
    private val fileRepository: FileRepository,
    private val mediaLocalRepository: MediaLocalRepository
) : BaseViewModel() {

    /**
     * Runs in viewModelScope, so the work is cancelled when the view model is cleared.
     */
    fun getDownloadInfo(mediaId: Long) {

        viewModelScope.launch {
            val downloadInfoList: List<DownloadItem> = try {
                mediaLocalRepository.k1()
            } catch (ex: Exception) {
                // If reading the local list fails, the message is posted and the method stops,
                // leaving pendingBytes and the options unchanged.
                errorMessageEvent.value = ex.message
                return@launch
            }

            // A matching id counts whatever its status, so an unfinished download also gives
            // EXIST.
            val isMediaDownloadedBefore = downloadInfoList.any { it.id == mediaId }
            // This runs before the branch, so it is updated on both paths. For example, an entry
            // with 100 total and 40 downloaded bytes plus a completed one gives 60.
            pendingBytes =
                downloadInfoList.filter { it.status != DownloadStatusType.Completed }.sumOf {
                    it.totalBytes - it.downloadedBytes
                }

            if (isMediaDownloadedBefore) {
                downloadOptionsEvent.value = DownloadOptions(mediaId, MediaDownloadListStateType.EXIST)
            } else {
                // load download options
                loadDownloadOptions(mediaId)
            }
        }
    }

    /**
     * Current value of the download options result
     */
    val currentDownloadOptions: DownloadOptions?
        get() = downloadOptionsEvent.value

    /**
     * Gets the remaining bytes of downloads that are not completed
     */
    var pendingBytes: Long = 0L
        /**
         * Only getDownloadInfo writes this value.
         */
        private set

    /**
     * Gets error result
     */
    val errorMessageEvent = LiveEvent<String?>()

    /**
     * Gets the download options result
     */
    val downloadOptionsEvent = LiveEvent<DownloadOptions>()

    /**
     * The checks run in the order login, ACL, billing. The first one that fails posts its state
     * and returns, so later states are never reported for that call.
     */
    private suspend fun loadDownloadOptions(mediaId: Long) {
        // fetch download info
        val downloadInfoDataModelResponse = mediaRepository.J(mediaId)
        // Any other non-Success result would fail the cast below and be reported through the catch
        // block.
        if (downloadInfoDataModelResponse is APIResult.Error) {
            errorMessageEvent.value = downloadInfoDataModelResponse.e.message
            return
        }
        try {
            // The !! operators throw when data or a flag is null, and the catch block turns that
            // into an error message.
            val downloadInfoDataModel =
                (downloadInfoDataModelResponse as APIResult.Success<DownloadInfoDataModel>).data!!

            // check user state
            if (downloadInfoDataModel.loginRequired!! && !downloadInfoDataModel.isRegistered!!) {
                downloadOptionsEvent.value =
                    DownloadOptions(mediaId, MediaDownloadListStateType.LOGIN_REQUIRED)
                return
            }

            // check acl state
            if (!downloadInfoDataModel.aclDownloadable!!) {
                downloadOptionsEvent.value = DownloadOptions(
                    mediaId,
                    MediaDownloadListStateType.ACL_NOT_ALLOWED,
                    aclMessage = downloadInfoDataModel.aclMessage.toNonNullString(),
                    vpnMessage = downloadInfoDataModel.vpnMessage.toNonNullString()
                )
                return
            }

            // check user billing state
            if (!downloadInfoDataModel.hasBillingAccess!!) {
                downloadOptionsEvent.value =
                    DownloadOptions(mediaId, MediaDownloadListStateType.NEED_BILLING_ACCESS)
                return
            }

            // sum the sizes of the audio and subtitle files
            // audios
            var voiceSize = 0L
            // Despite its name, voiceSize collects both audio and subtitle sizes.
            downloadInfoDataModel.audios?.forEach {
                it.fileSize = fileRepository.E1(it.absolutePath!!)
                voiceSize += it.fileSize!!
            }

            // subtitles
            downloadInfoDataModel.tracks?.forEach {
                it.fileSize = fileRepository.E1(it.absolutePath!!)
                voiceSize += it.fileSize!!
            }

            // distinctBy keeps only the first video of each height.
            val videos = downloadInfoDataModel.videos?.distinctBy { it.height }
            // videos
            videos?.forEach {
                it.fileSize = fileRepository.E1(it.absolutePath!!)
                // Example: audios of 10 and subtitles of 2 make 12, so a video of 100 gets a
                // totalSize of 112.
                it.totalSize = voiceSize + it.fileSize!!
            }
            // The model keeps only the deduplicated list, and a null list stays null.
            downloadInfoDataModel.videos = videos

            // the user is allowed to download
            downloadOptionsEvent.value = DownloadOptions(
                mediaId,
                MediaDownloadListStateType.ALLOW,
                downloadInfoDataModel,
                vpnMessage = downloadInfoDataModel.vpnMessage.toNonNullString()
            )
        } catch (ex: Exception) {
            // A throw partway through the loops leaves earlier items with sizes already set, and
            // no options are posted.
            errorMessageEvent.value = ex.message
        }
    }

    /**
     * The defaults (NONE, null info, empty messages) cover the states that carry no download info.
     */
    data class DownloadOptions(
        val mediaId: Long,
        val mediaStateInDownloadList: MediaDownloadListStateType = MediaDownloadListStateType.NONE,
        val downloadInfo: DownloadInfoDataModel? = null,
        val aclMessage: String = "",
        val vpnMessage: String = ""
    )
}
