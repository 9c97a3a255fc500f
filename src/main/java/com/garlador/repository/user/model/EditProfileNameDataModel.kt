package com.garlador.repository.user.model

import s7.b_2

data class EditProfileNameDataModel(
    @b_2("Caption") val caption: String,
    @b_2("ProfileAvatarId") val profileAvatarId: Long?,
    @b_2("MediaAgeRangeId") val mediaAgeRangeId: Int,
    @b_2("WatchTimeRestriction") val watchTimeRestriction: String?,
    @b_2("WatchStartTime") val watchStartTime: String?,
    @b_2("WatchEndTime") val watchEndTime: String?,
    @b_2("Sign") val sign: String,
    @b_2("blackListChanges") val blackListChanges: BlackListChanges?,
    ) {
    /**
     * Shorter form for editing the name and avatar: watch-time fields and blackListChanges are all
     * passed as null.
     */
    constructor(
        caption: String,
        profileAvatarId: Long?,
        mediaAgeRangeId: Int,
        sign: String
    ) : this(caption, profileAvatarId, mediaAgeRangeId, null, null, null, sign, null)
}
