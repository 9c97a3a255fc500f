/*
 * Builds the centered guide shown when a user's own list is empty or the user must sign in first.
 * EmptyLikedListGuide, EmptyMyListGuide and LoginGuide all hand their strings to EmptyListGuide.
 * EmptyListGuide stacks an image, a first text, an optional second text and any extra content in
 * one column. LoginGuide fills that extra content with RegisterButton and LoginButton, passing its
 * register and login callbacks straight through. A single dimens value sets the sizes and gaps of
 * every part.
 */
package com.lanlania.garlador.own_list_mo.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.own_list_mo.R

@Composable
fun EmptyLikedListGuide(
    modifier: Modifier = Modifier,
    dimens: com.microsoft.clarity.ss.a
) {
    // Uses the same first string as EmptyMyListGuide, so only the second line tells the two empty
    // states apart.
    EmptyListGuide(
        modifier = modifier,
        dimens = dimens,
        text1 = stringResource(com.microsoft.clarity.kl.h.R0),
        text2 = stringResource(com.microsoft.clarity.kl.h.P1),
    )
}

/**
 * Shows a register label on an AppButton. Its colors come from com.microsoft.clarity.zl.c.a(),
 * while LoginButton takes them from d().
 */
@Composable
fun RegisterButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    AppButton(
        modifier = modifier,
        onClick = onClick,
        colors = com.microsoft.clarity.zl.c.a()
    ) {
        Text(text = stringResource(R.string.register))
    }
}

@Composable
fun LoginButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    AppButton(
        modifier = modifier,
        onClick = onClick,
        colors = com.microsoft.clarity.zl.c.d()
    ) {
        Text(
            text = stringResource(R.string.login),
        )
    }
}

@Composable
fun LoginGuide(
    modifier: Modifier = Modifier,
    dimens: com.microsoft.clarity.ss.a,
    register: () -> Unit,
    login: () -> Unit,
) {
    // No text2 is passed, so one message sits above the buttons. The register button reuses the
    // first text's top gap, dimens.d(), and the login button reuses the second text's gap,
    // dimens.c().
    EmptyListGuide(
        modifier = modifier,
        dimens = dimens,
        text1 = stringResource(com.microsoft.clarity.kl.h.Q2),
        content = {
            RegisterButton(
                modifier = Modifier
                    .padding(top = dimens.d())
                    .fillMaxWidth(),
                onClick = register
            )
            LoginButton(
                modifier = Modifier
                    .padding(top = dimens.c())
                    .fillMaxWidth(),
                onClick = login
            )
        }
    )
}

@Composable
fun EmptyMyListGuide(
    modifier: Modifier = Modifier,
    dimens: com.microsoft.clarity.ss.a
) {
    EmptyListGuide(
        modifier = modifier,
        dimens = dimens,
        text1 = stringResource(com.microsoft.clarity.kl.h.R0),
        text2 = stringResource(com.microsoft.clarity.kl.h.m),
    )
}

/**
 * A null text2 drops the second text entirely. The content lambda runs last inside the
 * ColumnScope, so callers can place column children below the texts, and it adds nothing by
 * default.
 */
@Composable
fun EmptyListGuide(
    modifier: Modifier = Modifier,
    dimens: com.microsoft.clarity.ss.a,
    text1: String,
    text2: String? = null,
    content: @Composable ColumnScope.() -> Unit = {}
) {

    val colors = com.microsoft.clarity.yl.b.a()

    Rtl {
        // The caller's modifier is applied before dimens.e() and the inner padding, so that
        // padding sits inside whatever the earlier modifiers set.
        Column(
            modifier = modifier
                .then(dimens.e())
                .padding(dimens.b()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(com.microsoft.clarity.kl.c.S),
                modifier = Modifier
                    .size(dimens.a()),
                contentDescription = null
            )

            Text(
                modifier = Modifier
                    .padding(
                        top = dimens.d()
                    ),
                text = text1,
                color = colors.t(),
                fontWeight = FontWeight.a,
                textAlign = TextAlign.a,
                style = com.microsoft.clarity.yl.m.f(),
            )

            // Only a non-null text2 adds the second line. An empty string would still add a
            // padded, blank Text.
            if (text2!=null) {
                Text(
                    modifier = Modifier
                        .padding(
                            top = dimens.c()
                        ),
                    text = text2,
                    color = colors.t(),
                    fontWeight = FontWeight.a,
                    textAlign = TextAlign.a,
                    style = com.microsoft.clarity.yl.m.f(),
                )
            }

            // Runs after both texts, so any buttons from LoginGuide appear below the message.
            this.content()
        }
    }

}
