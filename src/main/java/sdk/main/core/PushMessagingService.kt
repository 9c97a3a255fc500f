package sdk.main.core

import android.content.pm.PackageManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives FCM messages and hands each one to the SDK (CoreProxy.displayMessage), on the latest
 * push channel the app used and with the SDK's push icon, as the push amplifier does.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        var icon = applicationInfo.icon
        try {
            val metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
            if (metaData != null) icon = metaData.getInt(PushHandler.DEFAULT_PUSH_ICON_META, icon)
        } catch (_: Exception) {
        }
        CoreProxy.displayMessage(
            this,
            HashMap(message.data),
            SharedPref.getLatestPushChannel(this) ?: PushHandler.PUSH_AMP_CHANNEL_ID,
            icon,
            null
        )
    }
}
