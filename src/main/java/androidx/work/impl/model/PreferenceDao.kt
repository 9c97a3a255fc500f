package androidx.work.impl.model

/**
 * Access to stored preferences.
 */
interface PreferenceDao {

    fun insertPreference(preference: Preference)

    /**
     * A null result must be handled; the return type allows it.
     */
    fun getLongValue(key: String): Long?
}
