/*
 * Wraps one GarladorPreferences instance, fixed at construction, and exposes it as a read-only
 * property.
 */
package unnamed

import com.lanlania.garlador.local.sharedPreference.GarladorPreferences

public class SharedPreferenceHolder(
    sharedPref: GarladorPreferences
) {

    val sharedPreference: GarladorPreferences

    init {
        this.sharedPreference = sharedPref
    }
}
