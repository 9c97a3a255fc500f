package ir.beltetra.android.sdk;

import sdk.main.core.Config;

/**
 * The Config of this SDK flavour (see BuildConfig.FLAVOR).
 */
public class InTrackConfig extends Config {
}
