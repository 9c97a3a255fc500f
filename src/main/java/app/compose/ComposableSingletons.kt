/*
 * Provides a shared empty ColumnScope content lambda, used as textSection's default content.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

val placeholderContent: @Composable ColumnScope.() -> Unit = {}
