package app.di.support

import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Provides composable content under a key and removes what is kept for a key.
 */
interface ComposableSlot {
    fun provide(key: Any, content: ComposableLambdaImpl, composer: h_2, changed: Int)

    fun remove(key: Any)
}
