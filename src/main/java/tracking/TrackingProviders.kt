package tracking

import com.garlador.model.analytics.TrackingProviders

/**
 * The inTrack entry of the configured providers; an empty (disabled) provider when there is none
 * or the list itself is null.
 */
fun Array<TrackingProviders>?.findInTrackProvider(): TrackingProviders =
    this?.firstOrNull { it.type == "Intrack" } ?: TrackingProviders()
