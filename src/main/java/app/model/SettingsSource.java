/*
 * Read access to a settings object and a BooleanPair of flags.
 */
package app.model;

public interface SettingsSource {
    SettingsData getSettings();
    BooleanPair getFlags();
}
