/*
 * Immutable record of strings describing the app and its build, plus one F_2 value and one int,
 * all set once in the constructor and never changed. No argument is checked, so null strings are
 * stored as given.
 */
package app.model;

import com.google.firebase.crashlytics.internal.common.F_2;

public final class ReportMetadata {
    public final String appIdentifier;
    public final String versionCode;
    public final String versionName;
    public final String installationId;
    public final F_2 installerData;
    public final String buildId;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;
    /**
     * Kept as a plain int; nothing here limits which values are allowed.
     */
    public final int deliveryMechanism;
    public ReportMetadata(String appIdentifier, String versionCode, String versionName, String installationId, F_2 installerData, String buildId, String developmentPlatform, String developmentPlatformVersion, int deliveryMechanism) {
        this.appIdentifier = appIdentifier;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.installationId = installationId;
        this.installerData = installerData;
        this.buildId = buildId;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
        this.deliveryMechanism = deliveryMechanism;
    }
}
