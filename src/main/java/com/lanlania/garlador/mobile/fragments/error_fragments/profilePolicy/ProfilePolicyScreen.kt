/*
 * Shows a centered modal-style notice made of a title row with a light-gray icon, a message below
 * it, and one button that calls back to the caller. The caller passes the title and message as
 * ready-made strings. The screen holds no state of its own, so pressing the button only invokes
 * onExit and leaves dismissal to the caller.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.profilePolicy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.mobile.ui.modalSetup

@Suppress("FunctionName", "LongMethod")
@Composable
fun ProfilePolicyScreen(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    onExit: () -> Unit
) {
    // Sizes and text styles of this screen
    val screenStyle = com.microsoft.clarity.ro.a
    Rtl {
        // The caller's modifier is extended with modalSetup before use, so any size or padding the
        // caller passes is combined with it rather than replaced.
        Box(modifier = modifier.modalSetup(), contentAlignment = Alignment.Center) {
            // This gives every Text below a default color, since they set only a style; the Icon
            // ignores it because it passes its own tint.
            CompositionLocalProvider(
                LocalContentColor provides com.microsoft.clarity.yl.c.B()
            ) {
                // A fixed column width makes a long title or message wrap inside it instead of
                // stretching across the box.
                Column(
                    modifier = Modifier.width(screenStyle.e()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(com.microsoft.clarity.yl.d.i())
                    ) {
                        // A null contentDescription treats the icon as decorative, leaving the
                        // title next to it to carry the meaning for accessibility.
                        Icon(
                            painter = painterResource(id = com.microsoft.clarity.kl.c.o),
                            contentDescription = null,
                            tint = Color.LightGray
                        )
                        Text(
                            modifier = Modifier,
                            text = title,
                            style = screenStyle.g()
                        )
                    }
                    // The same spacer height is used on both sides of the message, so the title
                    // row, message and button are evenly spaced.
                    Spacer(modifier = Modifier.height(screenStyle.b()))
                    Text(
                        modifier = Modifier,
                        text = message,
                        style = screenStyle.h(),
                    )
                    Spacer(modifier = Modifier.height(screenStyle.b()))
                    AppButton(
                        onClick = onExit,
                        colors = com.microsoft.clarity.zl.c.f(),
                        padding = screenStyle.a()
                    ) {
                        // The button label comes from a string resource and uses the same text
                        // style as the message.
                        Text(
                            text = stringResource(id = com.microsoft.clarity.kl.h.B),
                            style = screenStyle.h()
                        )
                    }
                }
            }
        }
    }
}
