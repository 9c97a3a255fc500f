/*
 * Defers building ToastManagerImpl, and reading lifecycle, until the Lazy's first access.
 */
package com.lanlania.garlador.common_app.util

import androidx.lifecycle.Lifecycle
import com.microsoft.clarity.pl.c

fun toastManager(lifecycle: () -> Lifecycle): Lazy<c> = lazy { ToastManagerImpl(lifecycle()) }
