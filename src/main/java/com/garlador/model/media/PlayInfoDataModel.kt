package com.garlador.model.media

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.enums.isWatchRestriction
import com.lanlania.garlador.common.model.ProfilePolicyRestrictionType

/**
 * Whether and how a media can be played by the current user: access, profile policy, VPN and
 * region blocks, and the next episode of a series.
 */
data class PlayInfoDataModel(
    val mediaId: Long?,
    val type: String? = null,
    val playable: Boolean? = null,
    val hasSubscription: Boolean? = null,
    val hasBillingAccess: Boolean? = null,
    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,
    val isLogin: Boolean? = null,
    val profilePolicyPlayable: Boolean? = null,
    val profilePolicyTitle: String? = null,
    val profilePolicyMessage: String? = null,
    val profilePolicyRestrictionType: ProfilePolicyRestrictionType? = null,
    val vpnDetected: Boolean? = null,
    val vpnMessage: String? = null,
    val aclPlayable: Boolean? = null,
    val aclMessage: String? = null,
    val position: Long? = null,
    val nextEpisode: NextEpisode? = null,
    val loginRequired: Boolean? = null,
    val isRegistered: Boolean? = null,
    val downloadable: Boolean? = null,
    val rentExpirationDate: String? = null,
)

/**
 * The profile policy forbids playing by its watch-time limits (WatchTime or WatchDuration), not by
 * age range or blacklist; a null info is not restricted.
 */
fun PlayInfoDataModel?.restrictedByWatchLimits(): Boolean =
    this?.profilePolicyPlayable == false && this.profilePolicyRestrictionType?.isWatchRestriction() == true

/**
 * Playable, or held back only by the profile's watch limits (the press then shows the limit
 * message instead of the not-playable state); an age-range or blacklist refusal is neither.
 */
fun PlayInfoDataModel?.playableOrHasWatchLimits(): Boolean = this?.playable == true || restrictedByWatchLimits()
