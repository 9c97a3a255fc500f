/*
 * Gson request body for a full profile edit; every JSON key but blackListChanges starts with a
 * capital letter.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class EditProfileNameDataModel(
    @SerializedName("Caption") val caption: String,
    @SerializedName("ProfileAvatarId") val profileAvatarId: Long?,
    @SerializedName("MediaAgeRangeId") val mediaAgeRangeId: Int,
    @SerializedName("WatchTimeRestriction") val watchTimeRestriction: String?,
    @SerializedName("WatchStartTime") val watchStartTime: String?,
    @SerializedName("WatchEndTime") val watchEndTime: String?,
    @SerializedName("Sign") val sign: String,
    @SerializedName("blackListChanges") val blackListChanges: BlackListChanges?,
    ) {
    /**
     * Shorter constructor for edits that set only the caption, avatar, age range and sign; the
     * three watch-time fields and blackListChanges are passed as null.
     */
    constructor(
        caption: String,
        profileAvatarId: Long?,
        mediaAgeRangeId: Int,
        sign: String
    ) : this(caption, profileAvatarId, mediaAgeRangeId, null, null, null, sign, null)
}
