/*
 * Holds the 20 dp horizontal padding applied around the not-found content column.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.notfound

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object NotFoundPaddings {
    val padding = PaddingValues(horizontal = 20.dp)
}
