/*
 * Lazily builds the toast manager, reading the lifecycle only on first access.
 */
package com.lanlania.garlador.common_app.util.toast

import androidx.lifecycle.Lifecycle

fun toastManager(lifecycle: () -> Lifecycle): Lazy<com.microsoft.clarity.nm.a> = lazy {
    ToastManagerImpl(
        lifecycle()
    )
}
