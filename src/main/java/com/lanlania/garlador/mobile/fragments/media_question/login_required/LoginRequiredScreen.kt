/*
 * Shows a centered prompt asking the user to log in, over a full-screen backdrop that takes every
 * tap, so nothing behind it can be touched. LoginRequiredScreen draws the backdrop and places
 * LoginRequiredDialog in its center. The dialog stacks an image, a message and a row holding a
 * close button and a login button. The close and login callbacks are handed straight to those
 * buttons, and the composables keep no state beyond one remembered interaction source.
 */
package com.lanlania.garlador.mobile.fragments.media_question.login_required

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ActionButton
import com.lanlania.garlador.common_app.compose.utils.Ltr
import com.lanlania.garlador.mobile.fragments.media_question.CloseButton

@Composable
fun LoginRequiredScreen(
    modifier: Modifier,
    close: () -> Unit,
    login: () -> Unit,
) {
    // Full-screen overlay that swallows clicks behind the dialog
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
            .background(colorResource(com.microsoft.clarity.kl.a.b)),
        contentAlignment = Alignment.Center
    ) {
        // The dialog gets a fresh Modifier, so the caller's modifier shapes only the backdrop and
        // never resizes or pads the dialog.
        LoginRequiredDialog(Modifier, close, login)
    }
}

@Composable
fun LoginRequiredDialog(
    modifier: Modifier,
    close: () -> Unit,
    login: () -> Unit,
) {
    // The corner radius, the inner padding and all three gaps in this dialog use the same size
    // call, so changing that one value changes them together.
    Surface(
        modifier = modifier.width(com.microsoft.clarity.zo.a.c()),
        shape = RoundedCornerShape(com.microsoft.clarity.zo.a.d()),
        color = com.microsoft.clarity.yl.c.o()
    ) {
        Ltr {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(com.microsoft.clarity.zo.a.d()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // With a null content description, accessibility services treat the image as
                // decorative and skip it.
                Image(
                    painter = painterResource(id = com.microsoft.clarity.kl.c.o0),
                    contentDescription = null,
                    modifier = Modifier
                        .size(com.microsoft.clarity.zo.a.b()),
                )
                Spacer(modifier = Modifier.height(com.microsoft.clarity.zo.a.d()))
                Text(
                    text = stringResource(id = com.microsoft.clarity.kl.h.k2),
                    color = com.microsoft.clarity.yl.c.B(),
                    fontWeight = FontWeight.d(),
                    style = com.microsoft.clarity.yl.m.e(),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(com.microsoft.clarity.zo.a.d()))
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Both buttons take weight 1f, so they split the row width left after the gap
                    // equally. For example, a 280 wide row with a 16 gap gives each button 132.
                    CloseButton(
                        Modifier.weight(1f),
                        com.microsoft.clarity.zl.c.d(), close
                    )
                    Spacer(modifier = Modifier.width(com.microsoft.clarity.zo.a.d()))

                    LoginButton(Modifier.weight(1f), login)
                }
            }
        }
    }
}

/**
 * Runs the login callback directly on click and passes it no arguments. The button height comes
 * from a size call and its corner radius from another, separate from the dialog's shared value.
 */
@Composable
fun LoginButton(
    modifier: Modifier,
    login: () -> Unit
) {
    ActionButton(
        onClick = login,
        modifier = modifier
            .height(com.microsoft.clarity.zo.a.a()),
        shape = RoundedCornerShape(com.microsoft.clarity.zo.a.e()),
        colors = com.microsoft.clarity.zl.c.h(),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The label comes from the common app resources, while the dialog message uses a different
        // resource set.
        Text(text = stringResource(id = com.lanlania.garlador.common_app.R.string.login))
    }
}
