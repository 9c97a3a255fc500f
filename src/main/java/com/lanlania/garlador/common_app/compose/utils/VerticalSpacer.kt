package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Empty space between the items of a column, sized by [modifier]. */
@Composable
fun VerticalSpacer(modifier: Modifier) {
    Spacer(modifier)
}

/** Empty space of [height] between the items of a column. */
@Composable
fun VerticalSpacer(height: Dp) {
    Spacer(Modifier.height(height))
}
