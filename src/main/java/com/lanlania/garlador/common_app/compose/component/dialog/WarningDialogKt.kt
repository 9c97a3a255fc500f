/*
 * Builds warning dialogs on AppDialogContainer. WarningDialog places a fixed image above the
 * description text, takes its sizes and text style from the style object, and leaves the actions
 * row to the caller. WarningDialogWithButton fills that row with one full-width AppButton.
 */
package com.lanlania.garlador.common_app.compose.component.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.r0.e0
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton

@Composable
fun WarningDialog(
    modifier: Modifier = Modifier,
    style: com.microsoft.clarity.rl.c = remember { com.microsoft.clarity.rl.c() },
    title: String,
    description: String,
    actions: @Composable e0.() -> Unit,
    onClose: () -> Unit
) {
    // Title, dismissal and actions go straight to the container. The image and text form its
    // content block, whose receiver provides the align modifier used below.
    AppDialogContainer(title = title, onDismiss = onClose, modifier = modifier, actions = actions) {
        Image(
            painter = painterResource(id = com.microsoft.clarity.kl.c.u1),
            contentDescription = null,
            modifier = Modifier.size(style.b()).align(com.microsoft.clarity.b2.c.a_4.g()),
            contentScale = com.microsoft.clarity.y2.e.a_4.d()
        )
        // The 24 dp top padding keeps the description clear of the image.
        Text(
            text = description,
            modifier = Modifier.padding(top = 24.dp),
            color = com.microsoft.clarity.yl.b.a.a().t(),
            style = style.a()
        )

    }
}

@Composable
fun WarningDialogWithButton(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    buttonText: String,
    onButtonClicked: () -> Unit,
    onClose: () -> Unit
){
    // The button only calls onButtonClicked and never onClose, so pressing it does not dismiss the
    // dialog unless the caller does so.
    WarningDialog(
        modifier = modifier,
        title = title,
        description = description,
        actions = {
            AppButton(
                text = buttonText,
                onClick = onButtonClicked,
                modifier = Modifier.fillMaxWidth(),
                buttonStyle = com.microsoft.clarity.zl.c.a_4.h()
            )
        },
        onClose = onClose
    )
}
