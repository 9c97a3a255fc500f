/*
 * Shows a full-screen notice with an icon beside a heading, a body text below, and a row of two
 * buttons that call the caller's `retry` and `exit` lambdas. The composable holds no state of its
 * own, so what either button does is decided entirely by the caller.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.no_internet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.microsoft.clarity.kl.c
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.so.a
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.mobile.ui.modalSetup

@Composable
fun NoInternetConnectionScreen(
    modifier: Modifier = Modifier,
    retry: () -> Unit,
    exit: () -> Unit
) {
    // Every size, spacing, shape and text style on this screen is read from this one value, so
    // layout tuning happens there rather than in this function.
    val dimens = a
    Rtl {
        Scaffold(
            modifier = modifier
                .fillMaxSize()
        ) {
            // The box centers the column within whatever area `modalSetup` gives it, so the
            // content stays in the middle rather than at the top.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.modalSetup()
            ) {
                // `it` is the Scaffold's content padding; applying it here keeps the content clear
                // of any space the Scaffold reserves.
                Column(
                    modifier = Modifier.padding(it),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The content description is a fixed literal, while every visible text on
                        // the screen comes from string resources.
                        Image(
                            painter = painterResource(id = c.A0),
                            contentDescription = "no internet connection",
                            modifier = Modifier
                                .size(dimens.c())
                        )
                        // The same horizontal gap `e()` separates the icon from the heading and
                        // the two buttons from each other.
                        Spacer(modifier = Modifier.width(dimens.e()))
                        Text(
                            text = stringResource(h.M2),
                            modifier = Modifier,
                            style = dimens.f()
                        )
                    }
                    // The same vertical gap `d()` is used above and below the body text, so it
                    // sits evenly between the heading row and the buttons.
                    Spacer(modifier = Modifier.height(dimens.d()))
                    Text(
                        text = stringResource(h.L2),
                        modifier = Modifier
                            .wrapContentWidth(Alignment.CenterHorizontally),
                        style = dimens.g()
                    )
                    Spacer(modifier = Modifier.height(dimens.d()))
                    Row(
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Both buttons get the same fixed size `b()` and shape `a()`; because the
                        // size is fixed, each label is capped at one line so it cannot grow the
                        // button.
                        AppButton(
                            onClick = retry, modifier = Modifier
                                .size(dimens.b()),
                            shape = dimens.a()
                        ) {
                            Text(
                                text = stringResource(h.b5),
                                maxLines = 1,
                                style = dimens.g()
                            )
                        }
                        Spacer(modifier = Modifier.width(dimens.e()))
                        // The exit button differs from the retry button only by its colors, which
                        // come from a separate color provider rather than from `dimens`.
                        AppButton(
                            onClick = exit, modifier = Modifier
                                .size(dimens.b()),
                            colors = com.microsoft.clarity.zl.c.d(),
                            shape = dimens.a()
                        ) {
                            Text(
                                text = stringResource(h.B),
                                maxLines = 1,
                                style = dimens.g()
                            )
                        }
                    }


                }
            }

        }
    }

}
