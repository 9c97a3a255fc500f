/*
 * Callback given to Firebase Messaging's token task. It receives the push token and forwards it to
 * each tracking SDK that is active. AdTrace gets the token whenever the config enables it. Zebline
 * and inTrack get it only when the network is available and their provider, captured at startup,
 * is enabled and handles the token attribute. For Zebline, the token is stored in ZeblineTracker
 * and sent as a mobile_token trait through identify, using the known user id or, with anonymous
 * tracking on, the anonymous id.
 */
package com.lanlania.garlador.mobile

import com.garlador.model.analytics.TrackingProviders
import com.garlador.model.track.TrackerStatus
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderTraits
import io.adtrace.sdk.AdTrace
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import sdk.main.core.CoreProxy
import zebline.ZeblineTracker

class PushTokenListener(
    private val app: GarladorApplication,
    private val zeblineProviders: TrackingProviders?,
    private val hasZeblineToken: Boolean,
    private val inTrackProviders: TrackingProviders,
    private val hasInTrackToken: Boolean
) : (String) -> Unit {
    override fun invoke(token: String) {
        // Send the FCM token to AdTrace
        if (app.configRepository.isTrackerActive(TrackerStatus.Adtrace)) {
            // Sent before, and regardless of, the network check below.
            AdTrace.setPushToken(token, app)
        }

        if (app.isNetworkAvailable()) {
            // Send the token to Zebline
            if (zeblineProviders?.enabled == true && hasZeblineToken) {
                // enableAnonymous comes from a fresh provider lookup, while the enabled check
                // above uses the provider captured at startup.
                val enableAnonymous = app.findZeblineProvider()?.enableAnonymous == true
                // Stored even when the token is empty, but identify is sent only for a non-empty
                // token.
                ZeblineTracker.pushToken = token
                if (token.isNotEmpty()) {
                    var userId = ZeblineTracker.userId
                    // With no known user, the anonymous id is used only if anonymous tracking is enabled, a
                    // client exists and it is not opted out.
                    if (userId == null && enableAnonymous) {
                        userId = if (ZeblineTracker.client != null && RudderClient.getInstance()?.optOutStatus != true) RudderClient.getAnonymousId() else null
                    }
                    if (userId != null) {
                        val traits = RudderTraits()
                        traits.put("mobile_token", token)
                        if (ZeblineTracker.client != null) {
                            RudderClient.getInstance()?.identify(userId, traits, null)
                        }
                    }
                }
            }

            // Send the token to inTrack
            if (inTrackProviders.enabled == true && hasInTrackToken) {
                try {
                    // Exceptions from onTokenRefresh are caught and dropped.
                    CoreProxy.onTokenRefresh(token)
                } catch (e: Exception) {
                }
            }
        }

    }

}
