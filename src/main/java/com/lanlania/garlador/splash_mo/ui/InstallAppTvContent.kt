/*
 * Shows a full-screen TV install prompt: an indigo backdrop centers a fixed-width column holding a
 * QR image, a centered white install message and one back button. The caller passes in the close
 * callback and a FocusRequester. The requester is attached to the back button, so the caller can
 * move directional-key focus onto it. Nothing here holds state; all colors, strings and the image
 * come from the palette, typography defaults and app resources.
 */
package com.lanlania.garlador.splash_mo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.TypographyDefaults
import com.lanlania.garlador.splash_mo.R

/**
 * Content for the install app screen on TV, showing an image, a message and a back button
 */
@Composable
internal fun InstallAppTvContent(
    modifier: Modifier,
    onCloseClick: () -> Unit,
    focusRequester: FocusRequester
) {
    // The outer Box fills the whole screen with the indigo color and centers its single child both
    // ways. The 500dp column therefore sits in the middle on any screen size, with indigo margins
    // around it.
    Box(
        modifier = modifier
            .fillMaxSize(fraction = 1f)
            .background(
                color = ColorPalette.indigo,
                shape = RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The children stack from the top. The image has 19dp bottom padding and the text has 19dp
        // top padding, which leaves a 38dp gap between them. The button row adds another 38dp
        // above itself. On the message Text, the explicit fontSize argument of 16sp takes
        // precedence over the 12sp in its style. The row fills the 500dp column, so the back
        // button's half-width fraction makes it 250dp wide.
        Column(
            modifier = Modifier
                .width(500.dp)
                .background(
                    color = ColorPalette.indigo,
                    shape = RectangleShape
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Image
            Image(
                painter = painterResource(id = R.drawable.qr),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 19.dp),
                contentScale = ContentScale.FillWidth
            )

            // Install message text
            Text(
                text = stringResource(id = R.string.installMessage),
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(top = 19.dp),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = TypographyDefaults.secondaryFontFamily
                ),
            )

            // Button row
            Row(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(top = 38.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Back button
                ActionButton(
                    text = stringResource(id = R.string.back),
                    onClick = onCloseClick,
                    modifier = Modifier
                        .fillMaxWidth(fraction = .5f)
                        .focusRequester(focusRequester),
                    defaultBackground = colorResource(id = R.color.element),
                    defaultText = colorResource(id = R.color.textContent)
                )
            }
        }
    }
}
