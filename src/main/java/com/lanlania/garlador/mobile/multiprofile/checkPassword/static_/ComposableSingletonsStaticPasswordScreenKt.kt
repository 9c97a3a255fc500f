/*
 * Holds one shared composable lambda, built once from TextButtonLabel under a fixed key, which the
 * password screen passes as its text button's content.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.static_

import androidx.compose.runtime.Composer
import com.microsoft.clarity.lambdas.ComposableLambdas
import com.microsoft.clarity.layout.ButtonContentScope

internal object ComposableSingletonsStaticPasswordScreenKt {
    var textButtonContent: Function3<ButtonContentScope, Composer, Int, Unit> =
        ComposableLambdas.lambdaInstance(1618931608, false, TextButtonLabel) as Function3<ButtonContentScope, Composer, Int, Unit>
}
