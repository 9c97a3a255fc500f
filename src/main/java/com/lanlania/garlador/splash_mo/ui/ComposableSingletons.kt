/*
 * Holds reusable composable lambdas: two button text contents with the same color and text style
 * but different string resources, and a preview that renders SplashScreen with fixed arguments.
 */
package com.lanlania.garlador.splash_mo.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.microsoft.clarity.kl.a
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.r0.e0
import com.microsoft.clarity.yl.m

// Shared composable content for the splash screen buttons and its preview.
object `ComposableSingletons$SplashScreenKt` {

    val firstButtonContent: @Composable e0.() -> Unit = {
        Text(
            text = stringResource(h.b5),
            color = colorResource(a.h),
            style = m.a.f(m.d_3),
        )
    }

    val secondButtonContent: @Composable e0.() -> Unit = {
        Text(
            text = stringResource(h.C1),
            color = colorResource(a.h),
            style = m.a.f(m.d_3),
        )
    }

    /**
     * Passes the string "1.0", three empty lambdas and two true flags, so the preview runs no real
     * callbacks.
     */
    val previewContent: @Composable () -> Unit = {
        SplashScreen("1.0", {}, {}, {}, true, true)
    }
}
