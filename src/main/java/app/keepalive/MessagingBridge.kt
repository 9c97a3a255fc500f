/*
 * Wraps one untyped value and serves several unrelated callback interfaces, each method casting
 * the value to the type it needs. Those types are a launch context for task completion, a settings
 * holder, an image target and an s_2<Float> for b. The secondary constructor instead wraps a wired
 * KeepAliveController. A method called on an instance wrapping another type throws
 * ClassCastException. then turns a registration Bundle into an id string or an IOException.
 */
package app.keepalive

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.compose.animation.core.s_2
import androidx.compose.foundation.gestures.z_2
import app.images.BitmapCallback
import app.images.ImageTarget
import app.launch.LaunchContext
import app.launch.LaunchHelper
import app.modules.ModuleRegistry
import app.mqtt2.SettingsHolder
import app.netmonitor.NetworkMonitor
import app.notification.NotificationParams
import app.pages.StringResources
import app.stats.KeepAliveStats
import app.tasks.CompletionListener
import app.tasks.CompletionResult
import app.tasks.TaskContinuation
import com.google.gson.Gson
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.ArrayUtilsKt
import config.AdaptiveKeepAliveConfig
import io.sentry.android.core.N_2
import io.sentry.internal.debugmeta.c_2
import java.io.IOException

class MessagingBridge(private val value: Any) : androidx.compose.foundation.gestures.snapping.b_2,
    TaskContinuation, CompletionListener, BitmapCallback {
    /**
     * Builds the network monitor on the application context and the store over the private
     * KeepAlivePersistence preferences file. The controller registers for network changes as soon
     * as it is created.
     */
    constructor(
        context: Context,
        config: AdaptiveKeepAliveConfig,
        publisher: KeepAliveStats.Listener
    ) : this(
        KeepAliveController(
            NetworkMonitor(context.applicationContext, ArrayUtilsKt()),
            ModuleRegistry(),
            KeepAliveStore(
                c_2(
                    NotificationParams(context.getSharedPreferences("KeepAlivePersistence", Context.MODE_PRIVATE)),
                    Gson()
                )
            ),
            publisher
        )
    )

    override fun onComplete(result: CompletionResult) {
        // Forwards the result, tagged joinApplication, to the launch context's target.
        LaunchHelper.onTaskComplete((value as LaunchContext).target, "joinApplication", result)
    }

    fun getResetLimit(): kotlin.Boolean? {
        return (value as SettingsHolder).settings.userRepository
    }

    override fun onBitmap(bitmap: Bitmap) {
        (value as ImageTarget).setImage(bitmap, 3)
    }

    @Throws(IOException::class)
    override fun then(result: CompletionResult): String {
        // A null result counts as the service being unavailable.
        val bundle: Bundle = result.getResult() as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // The lookup order is registration_id, then unregistered, whose value is returned the same
        // way. The error key is read only when both are absent.
        var registrationId = bundle.getString("registration_id")
        if (registrationId == null) {
            registrationId = bundle.getString("unregistered")
            if (registrationId == null) {
                val error = bundle.getString("error")
                // RST maps to INSTANCE_ID_RESET. Any other error text becomes the exception
                // message unchanged.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // A bundle with none of the three keys goes to N_2.g with its text and a fresh
                // Throwable, then is reported as SERVICE_NOT_AVAILABLE.
                val response = bundle.toString()
                N_2.g("FirebaseMessaging", "Unexpected response: $response", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return registrationId
    }

    /**
     * Passes the scroll scope, the velocity, a state built by StringResources.createState from
     * velocityThreshold, the wrapped value and the step callback to d_2.a, and returns its result.
     */
    override suspend fun b(
        scrollScope: z_2,
        velocity: Float,
        velocityThreshold: Float,
        onAnimationStep: Function1<Float, Unit>,
    ): androidx.compose.foundation.gestures.snapping.a_2 =
        androidx.compose.foundation.gestures.snapping.d_2.a(
            scrollScope,
            velocity,
            StringResources.createState(28, 0f, velocityThreshold),
            value as s_2<Float>,
            onAnimationStep
        )
}
