/*
 * Declares a nested scroll connection class that overrides no callbacks.
 */
package com.lanlania.garlador.common_app.compose.component.scrollbar

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

class ScrollAreaNestedScrollConnection:NestedScrollConnection {
}
