/*
 * Shows a dialog with a title, a single end button, and a body made of an icon above a centered
 * line of text that carries the tracking code. The dialog keeps no state of its own. The end
 * button and the container's own dismiss path both call the same onDismiss, so the caller decides
 * when the dialog goes away.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.microsoft.clarity.kl.c
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.sn.a
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.component.dialog.AppDialogContainer
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton

/**
 * A non-empty trackingCode is shown unchanged. The modifier goes to the dialog container, not to
 * the body content.
 */
@Composable
fun SuccessReportModal(
    trackingCode :String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
){
    AppDialogContainer(
        title = stringResource(h.F4),
        onDismiss = onDismiss,
        modifier = modifier,
        endButton = {
            AppButton(
                text = stringResource(h.Z),
                onClick = {
                    onDismiss()
                },
                modifier = Modifier
                    .weight(1f),
                padding = PaddingValues(a.l()),
                colors = com.microsoft.clarity.zl.c.f(),

                )
        }
    ){
        // The icon's contentDescription is null, so accessibility services skip it and the text
        // below carries the meaning.
        Icon(
            modifier = Modifier
                .size(a.n()),
            painter = painterResource(c.o1),
            tint = Color.g(),
            contentDescription = null)
        Spacer(modifier = Modifier.height(a.f()))
        // fillMaxWidth lets TextAlign.Center center the text across the whole dialog width rather
        // than within the text's own wrapped width.
        Text(
            modifier = Modifier.fillMaxWidth(),
            // An empty tracking code falls back to a default text
            text = trackingCode.ifEmpty { stringResource(id = h.N3) },
            color = com.microsoft.clarity.yl.b.a().t(),
            textAlign = TextAlign.Center,
            style = m.e()
        )
    }


}
