package com.garlador.repository.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import s7.b_2

@Parcelize
data class AgeRangeDataModel(
    @b_2("caption")
    val caption: String?,
    @b_2("description")
    val description: String?,
    @b_2("isKid")
    val isKid: Boolean?,
    @b_2("mediaAgeRangeId")
    val mediaAgeRangeId: Int?,
    @b_2("value")
    val value: Int?
) : Parcelable
