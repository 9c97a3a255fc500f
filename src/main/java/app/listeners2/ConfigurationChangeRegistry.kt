/*
 * Declares a contract for adding and removing listeners that receive the new Configuration when it
 * changes.
 */
package app.listeners2

import android.content.res.Configuration
import androidx.core.util.Consumer

interface ConfigurationChangeRegistry {

  fun addOnConfigurationChangedListener(listener:Consumer<Configuration>)

  fun removeOnConfigurationChangedListener(listener:Consumer<Configuration>)
}
