package com.lanlania.garlador.search_mo.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Width of the filter page's side panel (the production-year editor) outside compact layouts. */
val FilterPanelWidth: Dp = 360.dp
