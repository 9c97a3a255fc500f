/*
 * Keeps per-user settings in a separate preference file, scoping each key by the user guid and
 * profile id that GarladorPreferences holds, so each profile's flags stay apart.
 */
package com.lanlania.garlador.local.sharedPreference

import android.content.Context

class ProfilePreferenceStore(
    context: Context,
    val preferenceManager: GarladorPreferences,
) {

    val profilePrefs =
        context.getSharedPreferences("ProfilePref", Context.MODE_PRIVATE)
    val preferences
        get() = profilePrefs

    // Scopes a key to the stored user guid and, when set, the current profile id.
    fun buildUserKey(key: String): String {
        var result = key
        (preferenceManager.prefs.getString("userGuid", null) ?: "").takeIf { it.isNotBlank() }?.let { userGuid ->
            val profileId = preferenceManager.getProfileId()
            // For guid "g" and key "K" this gives "g//p//K" with profile "p", or "g//K" with no
            // profile; a blank guid leaves "K" unchanged.
            result = if (profileId.isBlank()) "$userGuid//$key" else "$userGuid//$profileId//$key"
        }
        return result
    }

    /**
     * Returns false until the flag is set under the current user and profile key.
     */
    fun isPlayerGestureGuideShown(): Boolean =
        profilePrefs.getBoolean(buildUserKey("PLAYER_GESTURE_GUIDE"), false)
}
