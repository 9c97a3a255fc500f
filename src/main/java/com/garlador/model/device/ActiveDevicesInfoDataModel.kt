package com.garlador.model.device

import s7.b_2

/**
 * Every property has a default, so a no-argument instance means zero devices.
 */
data class ActiveDevicesInfoDataModel(
    @b_2("totalCount")
    val totalCount: Int = 0  ,
    @b_2("maxValidActiveSessionCount")
    val maxValidSessionCount : Int = 0  ,
    @b_2("deviceInfoList")
    val devices: List<UserDeviceDataModel> = emptyList()
)
