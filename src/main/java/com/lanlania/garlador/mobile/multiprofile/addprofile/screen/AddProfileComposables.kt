/*
 * Placeholder slot for the name field: a Text from a string resource in the shared 12sp textStyle.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

val titleComposable: @Composable () -> Unit = {
    Text(
        text = stringResource(2132082756),
        style = textStyle
    )
}
