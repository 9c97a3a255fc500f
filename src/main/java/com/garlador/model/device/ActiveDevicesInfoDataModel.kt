/*
 * Describes active device sessions as a total count, the maxValidActiveSessionCount limit and the
 * device list.
 */
package com.garlador.model.device

import com.google.gson.annotations.SerializedName

/**
 * Defaults give zero counts and an empty list.
 */
data class ActiveDevicesInfoDataModel(
    @SerializedName("totalCount")
    val totalCount: Int = 0  ,
    @SerializedName("maxValidActiveSessionCount")
    val maxValidSessionCount : Int = 0  ,
    @SerializedName("deviceInfoList")
    val devices: List<UserDeviceDataModel> = emptyList()
)
