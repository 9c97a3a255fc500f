package com.lanlania.garlador.local.sharedPreference

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar

class GarladorPreferences(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("GarladorPref", Context.MODE_PRIVATE)

    val userToken: String get() = prefs.getString("userToken", null) ?: ""
    val lastCastedMediaId: String get() = prefs.getString("LAST_CASTED_MEDIA_ID", null) ?: ""
    /**
     * -1 until a non-empty profile id has ever been set.
     */
    val lastProfileChange: Long get() = prefs.getLong("lastProfileChange", -1L)
    val profileSign: String get() = prefs.getString("profileSign", null) ?: ""
    fun getProfileId(): String = prefs.getString("profileId", null) ?: ""
    /** A profile has been chosen and its id saved for this session. */
    fun isSessionSaved(): Boolean = getProfileId().isNotEmpty()
    val subtitleColor: Int get() = prefs.getInt("subtitleColor", -1)
    val subtitleSize: Int get() = prefs.getInt("subtitleSize", -1)
    /**
     * Unset reads as "None", unlike the other strings, which read as empty.
     */
    val adtraceType: String get() = prefs.getString("adtraceType", null) ?: "None"
    val eventLoggerLogin: Boolean get() = prefs.getBoolean("IsEventLoggerLogin", false)
    fun isProfileKids(): Boolean = prefs.getBoolean("isProfileKids", false)
    /**
     * The adult main screen is closed to a kids profile; only the plans flow stays open to it.
     */
    fun isAccessRestricted(): Boolean = isProfileKids()
    /**
     * Inverted: reads true until "firstOpen" is stored as true.
     */
    fun isFirstOpen(): Boolean = !prefs.getBoolean("firstOpen", false)
    val timeZoneLists: String get() = prefs.getString("timeZoneLists", null) ?: ""
    val anonymousToken: String get() = prefs.getString("anonymousToken", null) ?: ""
    val anonymousTokenDate: String get() = prefs.getString("anonymousTokenDate", null) ?: ""

    /**
     * The stored value of key, or null when it is unset or of another type.
     */
    inline fun <reified T> get(key: String): T? = prefs.all[key] as? T

    fun setUserToken(token: String) = prefs.edit().putString("userToken", token).apply()

    fun setLastCastedMediaId(value: String) = prefs.edit().putString("LAST_CASTED_MEDIA_ID", value).apply()

    fun setProfileId(profileId: String) {
        prefs.edit().putString("profileId", profileId).apply()
        if (profileId.isNotEmpty())
            // Only a non-empty id stamps the time; clearing the id with an empty string keeps the
            // previous timestamp.
            prefs.edit().putLong("lastProfileChange", Calendar.getInstance().timeInMillis).apply()
    }

    fun setProfileKids(setValue: Boolean) = prefs.edit().putBoolean("isProfileKids", setValue).apply()

    fun setProfileSign(sign: String) = prefs.edit().putString("profileSign", sign).apply()

    /** The account's default kids profile, as the TV profile list found it. */
    var kidId: String
        get() = prefs.getString("kidId", null) ?: ""
        set(value) = prefs.edit().putString("kidId", value).apply()
}
