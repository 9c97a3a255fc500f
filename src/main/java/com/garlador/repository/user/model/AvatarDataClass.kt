/*
 * Parcelable avatar entry with nullable fields and an isMore flag defaulting to false.
 */
package com.garlador.repository.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AvatarDataClass(
    val picturePath: String?,
    val description: String?,
    val profileAvatarId: Long?,
    val isMore: Boolean = false
) : Parcelable {
    /**
     * Sets only isMore; path, description and id stay null.
     */
    constructor(isMore: Boolean) : this(null, null, null, isMore)
}
