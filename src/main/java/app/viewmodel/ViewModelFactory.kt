/*
 * Builds ViewModels from a map of class keys to providers. An exact key match is tried before the
 * fallback, and any exception from a provider is rethrown wrapped in RuntimeException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory constructor(
    private val creators: Map<Class<out Any>, Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    @Suppress(names = ["UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress"])
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Falls back to the first registered class that the requested class is assignable from.
        val creator = creators[modelClass] ?: creators.entries.firstOrNull {
            modelClass.isAssignableFrom(it.key)
        }?.value ?: throw IllegalArgumentException("unknown model class $modelClass")
        return try {
            // The cast is unchecked at runtime, so only the map keys tie a provider to its class.
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
