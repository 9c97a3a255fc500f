package com.garlador.repository.push_notification

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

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
    @PUT("api/v1.0/users/notifications/devices/{deviceTokenId}")
    suspend fun updateDevice(
        @Path("deviceTokenId") deviceTokenId: String,
        @Body request: DeviceInfoRequest,
    ): RetrofitResult<ApiResponse<DeviceInfoResponse>>

    /**
     *  تماس با سرور بابت ایجاد دستگاه اطلاع رسانی و ثبت آن در سرور
     */
    @POST("api/v1.0/users/notifications/devices")
    suspend fun createDevice(
        @Body request: DeviceInfoRequest,
    ): RetrofitResult<ApiResponse<DeviceInfoResponse>>
}
