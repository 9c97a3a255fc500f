/*
 * Common base for menu entries: destination id, sort position and optional argument Bundle.
 */
package app.navigation2

import android.os.Bundle

sealed class BaseMenuItem(
    val menuId: Int,
    val sortOrder: Long,
    val extras: Bundle?,
)
