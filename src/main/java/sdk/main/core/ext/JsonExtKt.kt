/*
 * Gson-based JSON helpers; parsing returns null instead of throwing on bad input.
 */
package sdk.main.core.ext

import com.google.gson.Gson
import java.lang.reflect.Type

inline fun <reified T : Any?> String.fromJson(cls: Type): T? {
    return try {
        getGson().fromJson(this, cls)
    } catch (t: Exception) {
        null
    }
}

/**
 * Each call creates a new Gson instance.
 */
fun getGson() = Gson()

val Any.json: String
    get() = getGson().toJson(this)
