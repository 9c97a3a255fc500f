/*
 * Carries the download details for one media item: access flags and messages, video, audio and
 * track lists, encryption data and VPN detection; every field is nullable.
 */
package com.garlador.model.media.local

import com.garlador.model.media.PlayPreviewDataModel
import com.garlador.model.media.TrackDataModel

/**
 * videos and tracks are var and can be reassigned after construction; all other fields are fixed.
 */
data class DownloadInfoDataModel(
    val media: PlayPreviewDataModel?,
    val hasBillingAccess: Boolean?,
    val aclDownloadable: Boolean?,
    val aclMessage: String?,
    val isRegistered: Boolean?,
    val loginRequired: Boolean?,
    var videos: List<VideoDataModel>?,
    val audios: List<AudioDataModel>?,
    var tracks: List<TrackDataModel>?,
    val encryption: EncryptionDataModel?,
    val vpnDetected: Boolean?,
    val vpnMessage: String?
)
