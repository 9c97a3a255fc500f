package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/** A top bar's shadow of [elevation] dp, drawn over what scrolls under it. */
fun Modifier.topBarElevation(elevation: Float): Modifier = shadow(elevation.dp)
