/*
 * Builds an authentication screen frame in Compose: a tinted icon centred at the top, then a
 * shaded panel that shows caller-supplied content followed by a full-width text button wired to
 * onBackClick. The caller owns both the panel's content and what the button does, and the screen
 * holds no state of its own. A preview renders the frame with a fixed-height placeholder in place
 * of real content.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.microsoft.clarity.kl.c
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.wp.a
import com.microsoft.clarity.yl.b
import com.microsoft.clarity.yl.m

/**
 * The caller's modifier reaches only the outer column; the icon, panel and button each build their
 * own modifiers from a fresh Modifier, so sizing or padding passed in never touches them.
 */
@Composable
internal fun BaseAuthScreen(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    onBackClick: () -> Unit,
){
    Column(
        modifier = modifier
    ) {
        // A null contentDescription makes accessibility services treat the icon as decorative, and
        // align works here only because the icon sits in a Column scope.
        Icon(
            painter = painterResource(id = c.z0),
            contentDescription = null,
            modifier = Modifier
                .padding(all = a.a())
                .size(a.b())
                .align(Alignment.CenterHorizontally),
            tint = Color.LightGray
        )
        // Background comes before padding in the chain, so the shaded shape covers the padded area
        // and the content sits inset within it.
        Column(
            modifier = Modifier
                .background(b.a().g(), shape = a.e())
                .padding(all = a.f())
        ) {
            // Content is emitted before the button, so the button always ends up last in the
            // panel, whatever the caller supplies.
            content()
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(a.d()),
                onClick = onBackClick,
                shape = a.e(),
                contentPadding = a.c()
            ) {
                Text(
                    text = stringResource(id = h.B),
                    color = b.a().t(),
                    fontSize = 12.sp,
                    style = m.d()
                )
            }
        }
    }
}

@Preview
@Composable
internal fun BaseAuthScreenPreview() {
    // The no-op onBackClick means tapping the button in the preview does nothing.
    BaseAuthScreen(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize(),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(320.dp),
                contentAlignment = Alignment.Center
            ) {
                Text("Content", color = b.a().t())
            }
        },
        onBackClick = {}
    )
}
