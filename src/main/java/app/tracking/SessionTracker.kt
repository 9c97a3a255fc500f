package app.tracking

import android.content.Context
import android.content.SharedPreferences
import app.network.HttpRequest
import app.transform.BaseTracker
import app.upload.ServiceTaskHandler

/**
 * Each recorded activity overwrites the same stored timestamp, so only the latest activity time is
 * kept.
 */
class SessionTracker(context: Context) : BaseTracker() {
    
    /**
     * This is declared before init so it is assigned before startTracking runs. Property
     * initializers and init blocks run in declaration order.
     */
    val preferences = ServiceTaskHandler(context)

    init {
        // Start tracking immediately when instantiated
        startTracking()
    }
    
    /**
     * Overrides the base behavior to update the last recorded activity timestamp.
     */
    override fun recordActivity(request: HttpRequest) {
        // Store current timestamp in milliseconds in shared preferences
        (preferences.sharedPreferences as SharedPreferences).edit()
            .putLong("last_active_id", System.currentTimeMillis())
            .apply()
    }
}
