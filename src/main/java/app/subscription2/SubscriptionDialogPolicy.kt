/*
 * Decides whether the subscription-ending dialog may appear, using config, the stored user's
 * subscription and a last-shown time kept in shared preferences. Callers check shouldShowDialog
 * and, after showing the dialog, call recordDialogShown.
 */
package app.subscription2

import android.content.SharedPreferences
import app.navigation.helpers.AppUtils
import prefs.put
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import kotlin.reflect.KClass

class SubscriptionDialogPolicy(
    private val configRepository: ConfigStore,
    private val userRepository: UserLocalDataSource,
    private val sharedPreferencesManager: SharedPreferenceManager
) {

    /**
     * The conditions short-circuit in order, so the timestamp is read only after every other check
     * passes. A null hasSubscriptionHistory or showSubscriptionAlert still passes, and a null
     * recurringDuration counts as 0.
     */
    fun shouldShowDialog(): Boolean {
        val user = userRepository.getUser()
        val minVersion = configRepository.getMinVersion()

        val subscription = user?.subscription
        val contractInfo = user?.contractInfo

        return minVersion != null &&
                !AppUtils.isRestrictedBuild() &&
                subscription != null &&
                subscription.paymentMethod != "DIRECTDEBIT" &&
                contractInfo == null &&
                subscription.hasSubscriptionHistory != false &&
                (subscription.recurringDuration ?: 0) <= minVersion &&
                subscription.showSubscriptionAlert != false &&
                userRepository.isLoggedIn() &&
                run {
                    val currentTimeMillis = System.currentTimeMillis()
                    // When no time is stored, getLong returns -1, so the difference exceeds a day
                    // and the dialog is allowed.
                    val lastShown = getLastEndingSubscriptionDialogTime() ?: 0L
                    // A duration of exactly 0 skips the 24-hour limit. Otherwise, with now
                    // 1,000,000,000 and last 950,000,000, the difference is 50,000,000 ms, which
                    // is under 86,400,000, so the result is false.
                    val recurringDuration = getUserRecurringDuration()
                    (recurringDuration != null && recurringDuration == 0) ||
                            currentTimeMillis - lastShown > 86400000L
                }
    }

    fun recordDialogShown() {
        // Restarts the 24-hour window read by getLastEndingSubscriptionDialogTime.
        sharedPreferencesManager.prefs.put("LAST_END_SUBSCRIPTION_DIALOG", System.currentTimeMillis())
    }

    fun getUserRecurringDuration(): Int? {
        return userRepository.getUser()?.subscription?.recurringDuration
    }

    private fun getLastEndingSubscriptionDialogTime(): Long? {
        val prefs: SharedPreferences = sharedPreferencesManager.prefs
        // Reads the stored value with the getter matching the requested type
        val type: KClass<*> = Long::class
        // type is fixed to Long::class, so only the getLong branch runs, and it never returns
        // null.
        return when (type) {
            String::class -> prefs.getString("LAST_END_SUBSCRIPTION_DIALOG", null) as Long?
            Int::class -> prefs.getInt("LAST_END_SUBSCRIPTION_DIALOG", -1) as Long?
            Boolean::class -> prefs.getBoolean("LAST_END_SUBSCRIPTION_DIALOG", false) as Long?
            Float::class -> prefs.getFloat("LAST_END_SUBSCRIPTION_DIALOG", -1.0f) as Long?
            Long::class -> prefs.getLong("LAST_END_SUBSCRIPTION_DIALOG", -1L)
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }
}
