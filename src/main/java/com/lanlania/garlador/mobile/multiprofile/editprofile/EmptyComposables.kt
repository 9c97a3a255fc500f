/*
 * A composable lambda that draws nothing, shared as a single instance.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import androidx.compose.runtime.Composable

object EmptyComposables {
    val emptyComposable: @Composable () -> Unit = {}
}
