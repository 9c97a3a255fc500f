/*
 * Keeps composable lambdas as properties of one object, so each lambda is built once and the same
 * instance is reused. They are a 24 dp back icon tinted from a color resource, a content lambda
 * that renders formPreview, and a full-size AuthScreen. That screen shows the cancel button, takes
 * three texts from string resources and uses the content lambda as its body.
 */
package com.lanlania.garlador.authentication_mo

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.authentication_mo.util.formPreview

internal object `ComposableSingletons$AuthScreenKt` {
    /**
     * The content description is fixed text, not a string resource, so it is not localized.
     */
    val backButtonLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = com.microsoft.clarity.tk.c.v
            ),
            contentDescription = "Back button",
            modifier = Modifier.size(24.dp),
            tint = colorResource(
                id = com.microsoft.clarity.tk.a.z
            )
        )
    }

    val componentsLambda: @Composable () -> Unit = {
        formPreview()
    }


    /**
     * componentsLambda is declared above this property because object properties initialize in
     * order; if it were declared below, this lambda would capture it before it was set.
     */
    val authScreenLambda: @Composable () -> Unit = {
        AuthScreen(
            modifier = Modifier.fillMaxSize(),
            isCancelButtonVisible = true,
            signupOrLoginText = stringResource(
                id = com.microsoft.clarity.tk.h.b2
            ),
            forgotPasswordText = stringResource(
                id = com.microsoft.clarity.tk.h.f0
            ),
            requestAccessCodeText = stringResource(
                id = com.microsoft.clarity.tk.h.h0
            ),
            content = componentsLambda
        )
    }
}
