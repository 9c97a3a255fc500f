/*
 * Chooses a stream adapter from the raw type of a parameterized type: Flowable gets a CompatUtils,
 * Observable an AnalyticsUtils, and any other type throws IllegalArgumentException.
 */
package app.util2

import adapter.MessageStreamAdapter
import io.reactivex.Flowable
import io.reactivex.Observable
import java.lang.reflect.ParameterizedType

class FlowableObservableAdapterFactory : MessageStreamAdapter.Factory {
    override fun adapt(type: ParameterizedType): MessageStreamAdapter {
        val rawType = AnalyticsUtils.getRawType(type)
        return when (rawType) {
            Flowable::class.java -> CompatUtils()
            Observable::class.java -> AnalyticsUtils()
            else -> throw IllegalArgumentException("$type is not supported by this StreamAdapterFactory")
        }
    }
}
