/*
 * Declares creating or updating a push-notification device on the server, together with local
 * getters and setters for the device token, device id and a login flag.
 */
package com.garlador.repository.push_notification

import com.garlador.model.APIResult
import com.garlador.repository.push_notification.model.DeviceInfoResponse

import com.garlador.repository.push_notification.model.DeviceInfoRequest

interface PushNotificationRepository {
    /**
     *  تماس با سرور جهت ایجاد دستگاه
     */
    suspend fun createDevice(request: DeviceInfoRequest): APIResult<DeviceInfoResponse?>

    fun setPushDeviceLogin(value: Boolean)

    /**
     * Updates the device registered under deviceTokenId with the given request.
     */
    suspend fun updateDevice(
        deviceTokenId: String,
        request: DeviceInfoRequest,
    ): APIResult<DeviceInfoResponse?>

    fun getPushDeviceToken(): String
    fun getPushDeviceId(): String
    fun getPushDeviceLogin(): Boolean?

    fun setPushDeviceId(id: String?)
    fun setPushDeviceToken(token: String?)

}
