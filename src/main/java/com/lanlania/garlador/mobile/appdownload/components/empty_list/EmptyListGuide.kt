/*
 * Builds empty-state screens that stack an icon, a bold title, an optional second line and any
 * extra content in a centered column inside DoubleScaffold. EmptyListGuide holds the shared
 * layout. LoginGuide fills it with one line and a register and login button in the content slot,
 * while EmptyDownloadListGuide gives two lines and no content. All sizes and gaps come from the
 * dimens argument.
 */
package com.lanlania.garlador.mobile.appdownload.components.empty_list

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

import com.microsoft.clarity.wn.a
import com.microsoft.clarity.yl.b
import com.microsoft.clarity.yl.m
import com.microsoft.clarity.zl.c
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.common_app.compose.theme.components.buttons.GarladorButton
import com.lanlania.garlador.common_app.compose.utils.DoubleScaffold

/**
 * Children are drawn top-down in this order: image, text1, text2 if present, then content. The
 * content slot defaults to empty, so callers without extras get only the text.
 */
@Composable
fun EmptyListGuide(
    modifier: Modifier = Modifier,
    dimens: a,
    text1: String,
    text2: String?,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // Theme colors are read once, outside the wrapped content.
    val colors = b.a()
    DoubleScaffold {
        // Modifiers apply in chain order, so the caller's modifier comes first, then dimens.e(),
        // then the inner padding.
        Column(modifier = modifier.then(dimens.e()).padding(dimens.b()), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
            // A null contentDescription makes accessibility services treat the icon as decorative.
            Image(
                painter = painterResource(id = R.drawable.ic_safari),
                modifier = Modifier.size(dimens.a()),
                contentDescription = null
            )
            Text(
                text = text1,
                modifier = Modifier.padding(top = dimens.d()),
                color = colors.t(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = m.f(),
            )
            // The second line is shown only when it is given.
            if (text2 != null) {
                Text(
                    text = text2,
                    modifier = Modifier.padding(top = dimens.c()),
                    color = colors.t(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = m.f(),
                )
            }
            // Content runs in ColumnScope, so anything it emits stacks below the text and is
            // centered like the rest.
            content()
        }
    }
}

/**
 * Passing text2 as null leaves a single line above the two buttons.
 */
@Composable
fun LoginGuide(
    modifier: Modifier = Modifier,
    dimens: a,
    register: () -> Unit,
    login: () -> Unit
) = EmptyListGuide(
    modifier = modifier,
    dimens = dimens,
    text1 = stringResource(id = R.string.login_empty_text1),
    text2 = null,
    content = {
        RegisterButton(modifier = Modifier
            .padding(top = dimens.d())
            .fillMaxWidth(), onClick = register)
        LoginButton(modifier = Modifier
            .padding(top = dimens.c())
            .fillMaxWidth(), onClick = login)
    }
)

/**
 * onClick is handed positionally to GarladorButton, so the caller's callback runs unchanged on
 * tap.
 */
@Composable
fun RegisterButton(modifier: Modifier = Modifier, onClick: () -> Unit) = GarladorButton(
    onClick,
    modifier = modifier,
    color = c.a(),
    buttonTextSlot = {
        Text(
            text = stringResource(id = R.string.register),
            textAlign = TextAlign.Center
        )
    }
)

@Composable
fun LoginButton(modifier: Modifier = Modifier, onClick: () -> Unit) = GarladorButton(
    onClick,
    modifier = modifier,
    color = c.d(),
    buttonTextSlot = {
        Text(
            text = stringResource(id = R.string.texthasi_buttonlabel),
            textAlign = TextAlign.Center
        )
    }
)

/**
 * Both strings are given, so both lines show and nothing follows them.
 */
@Composable
fun EmptyDownloadListGuide(modifier: Modifier = Modifier, dimens: a) = EmptyListGuide(
    modifier = modifier,
    dimens = dimens,
    text1 = stringResource(id = R.string.download_empty_text1),
    text2 = stringResource(id = R.string.download_empty_text2)
)
