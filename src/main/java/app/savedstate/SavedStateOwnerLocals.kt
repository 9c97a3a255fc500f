/*
 * Gets the saved-state owner composition local by calling the Compose UI getter through
 * reflection, or else creates a static local that throws when read without a provider.
 */
package app.savedstate

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.savedstate.SavedStateRegistryOwner

internal object SavedStateOwnerLocals {

  /**
   * runCatching turns any reflection failure, such as a missing class or method or a failed
   * invoke, into null so the fallback is used.
   */
  val LocalSavedStateOwner: ProvidableCompositionLocal<SavedStateRegistryOwner> = runCatching {
    val clazz =
      SavedStateRegistryOwner::class.java.classLoader!!
        .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
    val method = clazz.getMethod("getLocalSavedStateRegistryOwner")

    // A getter carrying this annotation is not used; the fallback local is created instead.
    if (method.annotations.any { it is kotlin.a_2 }) {
      null
    } else {
      // The safe cast yields null for an unexpected return type, which also leads to the fallback.
      @Suppress("UNCHECKED_CAST")
      method.invoke(null) as? ProvidableCompositionLocal<SavedStateRegistryOwner>
    }
  }
    .getOrNull() ?: staticCompositionLocalOf { error("No SavedStateRegistryOwner provided") }
}
