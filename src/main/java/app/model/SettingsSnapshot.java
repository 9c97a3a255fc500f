/*
 * Immutable SettingsSource that returns the settings and flags it was built with. It also carries
 * a timestamp and details that the interface does not expose.
 */
package app.model;

public final class SettingsSnapshot implements SettingsSource {
    public final long timestamp;
    public final SnapshotDetails details;
    public final SettingsData settings;
    /**
     * getFlags returns this same instance each time, not a copy.
     */
    public final BooleanPair flags;
    public SettingsSnapshot(long timestamp, SnapshotDetails details, SettingsData settings, BooleanPair flags) {
        this.timestamp = timestamp;
        this.details = details;
        this.settings = settings;
        this.flags = flags;
    }

    @Override
    public BooleanPair getFlags() {
        return this.flags;
    }

    @Override
    public SettingsData getSettings() {
        return this.settings;
    }
}
