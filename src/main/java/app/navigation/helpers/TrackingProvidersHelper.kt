/*
 * Decides whether a tracking provider takes an event or an attribute, using its on-switch and its
 * list of handled names.
 */
package app.navigation.helpers

import com.garlador.model.analytics.TrackingProviders

object TrackingProvidersHelper {

    @JvmStatic
    fun isEventHandled(trackingProviders: TrackingProviders?, eventName: String): Boolean {
        // Both the switch and a case-insensitive name match must hold. A null provider, or a null
        // or empty list, gives false.
        return trackingProviders?.enableEvents == true &&
                trackingProviders.handleEvents?.any { it.equals(eventName, true) } == true
    }

    @JvmStatic
    fun isAttributeHandled(trackingProviders: TrackingProviders?, attributeName: String): Boolean {
        return trackingProviders?.enableAttributes == true &&
                trackingProviders.handleAttributes?.any { it.equals(attributeName, true) } == true
    }
}
