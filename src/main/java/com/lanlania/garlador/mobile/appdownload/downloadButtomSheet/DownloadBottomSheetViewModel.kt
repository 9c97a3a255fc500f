/*
 * Decides what a download sheet should offer for one media item and publishes the outcome through
 * downloadOptions or, on failure, errorMessage. getDownloadInfo runs on viewModelScope. It reads
 * the list from mediaLocalRepository and records the bytes still pending across unfinished
 * entries. It then either reports the item as EXIST or falls through to loadDownloadOptions. That
 * method tests the remote result's login, ACL and billing flags in that order, and the first one
 * that fails decides the state. Otherwise it fills in file sizes and publishes an ALLOW state.
 */
package com.lanlania.garlador.mobile.appdownload.downloadButtomSheet

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType
import com.lanlania.garlador.utils.extension.toNonNullString
import kotlinx.coroutines.launch

class DownloadBottomSheetViewModel(
    private val mediaRepository: com.microsoft.clarity.sh.b,
    private val fileRepository: com.microsoft.clarity.qh.a,
    private val mediaLocalRepository: com.microsoft.clarity.th.a
) : com.microsoft.clarity.sk.c() {

    data class DownloadOptions(
        val mediaId: Long,
        val mediaStateInDownloadList: MediaDownloadListStateType = MediaDownloadListStateType.NONE,
        val downloadInfo: com.microsoft.clarity.qj.k? = null,
        val aclMessage: String = "",
        val vpnMessage: String = ""
    )

    val downloadOptions = com.microsoft.clarity.oj.b<DownloadOptions>()
    val errorMessage = com.microsoft.clarity.oj.b<String>()
    val currentDownloadOptions get() = downloadOptions.value

    /**
     * Sum of totalBytes minus downloadedBytes over entries not yet Completed; it keeps its
     * previous value when reading the local list throws.
     */
    var remainingBytes = 0L
        private set

    fun getDownloadInfo(mediaId: Long) {
        viewModelScope.launch {
            val downloadedList = try {
                mediaLocalRepository.I1()
            } catch (e: Exception) {
                errorMessage.value = e.message
                return@launch
            }
            // Matches on id regardless of status, so an entry that is not Completed still yields
            // EXIST.
            val downloadedStatus = downloadedList.any { it.id == mediaId }
            val pendingList = downloadedList.filter {
                it.status != DownloadStatusType.Completed
            }
            // calculating remaining size
            var remaining = 0L
            pendingList.forEach {
                // Example: an entry with totalBytes 100 and downloadedBytes 40 adds 60.
                remaining += it.totalBytes - it.downloadedBytes
            }
            remainingBytes = remaining

            if (downloadedStatus) {
                downloadOptions.setValue(
                    DownloadOptions(mediaId, MediaDownloadListStateType.EXIST)
                )
            } else {
                loadDownloadOptions(mediaId)
            }
        }
    }

    private suspend fun loadDownloadOptions(mediaId: Long) {
        val result = mediaRepository.J(mediaId)
        // A result that is neither Error nor Success makes the cast below throw, and the catch
        // turns that into an error message.
        if (result is APIResult.Error) {
            errorMessage.value = result.e.message
            return
        }

        try {
            val data = (result as APIResult.Success<com.microsoft.clarity.qj.k>).data!!
            // Each !! throws on a null value, and the catch then publishes that exception's
            // message instead of any download state.
            if (data.loginRequired!! && !data.isRegistered!!) {
                downloadOptions.setValue(
                    DownloadOptions(mediaId, MediaDownloadListStateType.LOGIN_REQUIRED)
                )
                return
            }

            if (!data.aclDownloadable!!) {
                downloadOptions.setValue(
                    DownloadOptions(
                        mediaId, MediaDownloadListStateType.ACL_NOT_ALLOWED,
                        aclMessage = data.aclMessage.toNonNullString(),
                        vpnMessage = data.vpnMessage.toNonNullString()
                    )
                )
                return
            }

            if (!data.hasBillingAccess!!) {
                downloadOptions.setValue(
                    DownloadOptions(
                        mediaId,
                        MediaDownloadListStateType
                            .NEED_BILLING_ACCESS
                    )
                )
                return
            }

            // Audios and tracks are summed before videos so that every video's totalSize includes
            // them.
            var fileSizeSum = 0L

            data.audios?.forEach {
                it.fileSize = fileRepository.E1(it.absolutePath!!)
                fileSizeSum += it.fileSize!!
            }

            data.tracks?.forEach {
                it.fileSize = fileRepository.E1(it.absolutePath!!)
                fileSizeSum += it.fileSize!!
            }

            // distinctBy keeps only the first video for each height. Example: audio 10 plus track
            // 5 gives 15, so a 100-byte video gets totalSize 115.
            data.videos = data.videos?.distinctBy {
                it.height
            }?.onEach {
                it.fileSize = fileRepository.E1(it.absolutePath!!)
                it.totalSize = fileSizeSum + it.fileSize!!
            }

            // data is passed on carrying the fileSize and totalSize values just written into it.
            downloadOptions.setValue(
                DownloadOptions(
                    mediaId, MediaDownloadListStateType.ALLOW, data,
                    vpnMessage = data.vpnMessage.toNonNullString()
                )
            )
        } catch (e: Exception) {
            errorMessage.value = e.message
        }
    }
}
