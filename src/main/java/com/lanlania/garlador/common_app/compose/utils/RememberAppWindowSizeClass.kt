package com.lanlania.garlador.common_app.compose.utils

import android.app.Activity
import androidx.compose.runtime.Composable

/**
 * The activity's window size class as [windowSizeClass] gives it (the activity's own first, else
 * measured from the window).
 */
@Composable
fun Activity.rememberAppWindowSizeClass(): AppWindowSizeClass = windowSizeClass
