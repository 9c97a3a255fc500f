package sdk.main.core

import android.content.Context
import android.content.SharedPreferences

/**
 * This class is responsible to save data in preferences
 */
class AppInfoPrefs(context: Context) {

    /**
     * Private mode keeps this file readable only by this app. Renaming the file or the keys below
     * loses the values already stored.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * The latest version code of the app
     */
    var latestAppVersionCode: Int
        get() = preferences.getInt(LATEST_VERSION_CODE, -1)
        set(latestVersionCode) {
            // apply() updates the in-memory copy at once and writes to disk in the background, so
            // a get right after this sees the new value.
            preferences.edit().putInt(LATEST_VERSION_CODE, latestVersionCode).apply()
        }

    /**
     * The latest version name of the app
     */
    var latestAppVersionName: String
        get() = preferences.getString(LATEST_VERSION_NAME, null) ?: ""
        set(latestVersionName) {
            preferences.edit().putString(LATEST_VERSION_NAME, latestVersionName).apply()
        }

    companion object {
        //region Preference tags
        private const val PREFERENCES = "SDK_STORE_APP_INFO"
        private const val LATEST_VERSION_CODE = "LATEST_VERSION_CODE"
        private const val LATEST_VERSION_NAME = "LATEST_VERSION_NAME"
        //endregion
    }
}
