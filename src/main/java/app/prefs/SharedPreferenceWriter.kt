package app.prefs

import android.content.SharedPreferences

/** Writes one value into the given preferences. */
object SharedPreferenceWriter {
    fun write(sharedPreferences: SharedPreferences, key: String, value: Float) {
        sharedPreferences.edit().putFloat(key, value).apply()
    }
}
