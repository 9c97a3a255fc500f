/*
 * Passes the empty base Modifier straight to the supplied content, adding no layout or decoration
 * of its own.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun DrawerContentWrapper(
    content: @Composable (Modifier) -> Unit,
) {
    content.invoke(Modifier)
}
