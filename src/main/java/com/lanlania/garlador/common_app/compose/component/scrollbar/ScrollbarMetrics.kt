/*
 * Declares an empty scrollbar metrics class with no properties or methods.
 */
package com.lanlania.garlador.common_app.compose.component.scrollbar

class ScrollbarMetrics {
}
