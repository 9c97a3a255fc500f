/*
 * Combines server calls for push-notification devices with local storage of device state.
 * createDevice and updateDevice forward to PushNotificationApi and pass its result to the
 * inherited execute. The other methods read and write three preference keys: pushDeviceToken,
 * pushDeviceID and pushDeviceLogin. A getter and its setter must use the identical key string,
 * including the capital ID.
 */
package com.garlador.repository.push_notification

import com.garlador.model.APIResult
import com.garlador.repository.push_notification.model.DeviceInfoResponse

import prefs.put

import com.garlador.repository.push_notification.model.DeviceInfoRequest
import com.lanlania.garlador.core.base.BaseRepository
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences

class PushNotificationRepositoryImpl(
    private val api: PushNotificationApi,
    private val sharedPreferenceManager: GarladorPreferences,
) : BaseRepository(),
    PushNotificationRepository {
    override suspend fun createDevice(request: DeviceInfoRequest): APIResult<DeviceInfoResponse?> {
        return execute(api.createDevice(request))
    }

    override fun setPushDeviceLogin(value: Boolean) {
        sharedPreferenceManager.prefs.put("pushDeviceLogin", value)
    }

    override suspend fun updateDevice(
        deviceTokenId: String,
        request: DeviceInfoRequest,
    ): APIResult<DeviceInfoResponse?> {
        return execute(api.updateDevice(deviceTokenId, request))
    }

    override fun getPushDeviceToken(): String {
        // A token that was never stored comes back as an empty string rather than null, through
        // orEmpty.
        return sharedPreferenceManager.prefs.getString("pushDeviceToken", null).orEmpty()
    }

    override fun getPushDeviceId(): String {
        // Reads the same pushDeviceID key that setPushDeviceId writes; a missing id also yields an
        // empty string.
        return sharedPreferenceManager.prefs.getString("pushDeviceID", null).orEmpty()
    }

    override fun getPushDeviceLogin(): Boolean? {
        // A login flag that was never stored reads as false.
        return sharedPreferenceManager.prefs.getBoolean("pushDeviceLogin", false)
    }

    override fun setPushDeviceId(id: String?) {
        sharedPreferenceManager.prefs.put("pushDeviceID", id)
    }

    override fun setPushDeviceToken(token: String?) {
        sharedPreferenceManager.prefs.put("pushDeviceToken", token)
    }
}
