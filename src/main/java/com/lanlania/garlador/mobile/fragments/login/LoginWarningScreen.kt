/*
 * Lays out a full-height column inside a Scaffold: an image, one text styled by bl.f.b(), two
 * texts sharing bl.f.c(), and a single button. Equal weighted spacers above and below the block
 * centre it vertically. The screen keeps no state. Its only behaviour is navigateToLogin, which
 * goes straight to AppButton, so the caller decides what pressing it does. Gaps, corner radius and
 * padding all come from values on a.
 */
package com.lanlania.garlador.mobile.fragments.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.n
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.y
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.microsoft.clarity.bl.a
import com.microsoft.clarity.tk.c
import com.microsoft.clarity.tk.h
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.ScreenContainer

@Composable
fun LoginWarningScreen(
    navigateToLogin: () -> Unit
) = ScreenContainer {
    Scaffold(
        modifier = Modifier
            .f(),
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .f(),
            horizontalAlignment = Alignment.f(),
        ) {

            // This spacer and the one at the end each take weight 1.0, so leftover height splits
            // evenly and the block stays centred. With 2.0 here instead, two thirds of the free
            // space would sit above.
            Spacer(modifier = Modifier.weight(1.0f))

            Image(
                painter = painterResource(
                    id = c.Y,
                ),
                contentDescription = "login error",
                modifier = Modifier
                    .n(
                        a.i()
                    ),
            )

            Spacer(
                modifier = Modifier.i(
                    a.f()
                )
            )
            Text(
                text = stringResource(
                    id = h.q0
                ),
                style = com.microsoft.clarity.bl.f.b().copy(fontWeight = FontWeight.a())
            )

            Spacer(
                modifier = Modifier.i(
                    a.a()
                )
            )

            // This text and the next share the same style and weight.
            Text(
                text = stringResource(id = h.b1),
                style = com.microsoft.clarity.bl.f.c().copy(fontWeight = FontWeight.b())
            )

            Spacer(
                modifier = Modifier.i(
                    a.j()
                )
            )

            Text(
                text = stringResource(
                    id = h.c1
                ),
                style = com.microsoft.clarity.bl.f.c().copy(fontWeight = FontWeight.b())
            )

            Spacer(
                modifier = Modifier.i(
                    a.g()
                )
            )

            AppButton(
                navigateToLogin,
                Modifier
                    .y(),
                shape = RoundedCornerShape(
                    a.j()
                ),
            ) {
                Text(
                    text = stringResource(id = h.t),
                    modifier = Modifier
                        .padding(horizontal = a.a())
                        .y(),
                    maxLines = 1,
                    style = com.microsoft.clarity.bl.f.b().copy(fontWeight = FontWeight.a())
                )
            }
            Spacer(modifier = Modifier.weight(1.0f))
        }
    }
}
