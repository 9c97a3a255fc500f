/*
 * Holds two identical composable lambdas that only invoke the inner text field passed to them,
 * kept as shared instances.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.runtime.Composable

object TopAppBarSingletons {
    val InnerTextFieldFirstLambda: @Composable (@Composable () -> Unit) -> Unit =
        { innerTextField -> innerTextField() }

    val InnerTextFieldSecondLambda: @Composable (@Composable () -> Unit) -> Unit =
        { innerTextField -> innerTextField() }
}
