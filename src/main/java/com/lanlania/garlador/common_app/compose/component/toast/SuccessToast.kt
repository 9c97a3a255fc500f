/*
 * Shows BasicToast with the fixed drawable resource c.D as its icon, passing the caller's modifier
 * and text through unchanged.
 */
package com.lanlania.garlador.common_app.compose.component.toast

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.microsoft.clarity.kl.c

@Composable
fun BoxScope.SuccessToast(
    modifier: Modifier = Modifier,
    text: String
) {
    BasicToast(
        modifier = modifier,
        painter = painterResource(c.D),
        text = text
    )
}
