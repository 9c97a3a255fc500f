package com.garlador.repository.push_notification

import bd.a_2
import bd.o_2
import bd.p_2
import bd.s_2

import com.garlador.model.ApiResponse
import com.garlador.repository.push_notification.model.DeviceInfoRequest
import com.garlador.repository.push_notification.model.DeviceInfoResponse
import com.lanlania.garlador.remote.RetrofitResult

/**
 * updateDevice names an existing device by deviceTokenId in the path. createDevice uses the
 * collection path. Both take a DeviceInfoRequest and return a DeviceInfoResponse.
 */
interface PushNotificationApi {
    /**
     *  آپدیت دستگاه مربوط به اطلاع رسانی
     */
    @p_2("api/v1.0/users/notifications/devices/{deviceTokenId}")
    suspend fun updateDevice(
        @s_2("deviceTokenId") deviceTokenId: String,
        @a_2 request: DeviceInfoRequest,
    ): RetrofitResult<ApiResponse<DeviceInfoResponse>>

    /**
     *  تماس با سرور بابت ایجاد دستگاه اطلاع رسانی و ثبت آن در سرور
     */
    @o_2("api/v1.0/users/notifications/devices")
    suspend fun createDevice(
        @a_2 request: DeviceInfoRequest,
    ): RetrofitResult<ApiResponse<DeviceInfoResponse>>
}
