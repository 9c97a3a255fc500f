package prefs

import android.content.SharedPreferences

/**
 * Stores value under key with the editor call that fits its type; null removes the key.
 */
fun SharedPreferences.put(key: String, value: Any?) {
    val editor = edit()
    when (value) {
        null -> editor.remove(key)
        is String -> editor.putString(key, value)
        is Int -> editor.putInt(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        else -> editor.putString(key, value.toString())
    }
    editor.apply()
}
