/*
 * Each composable lambda is built once, when the object initializes, and stored in a field, so
 * every read returns the same instance. Two row-scoped lambdas show a string resource as 14sp
 * regular text in the theme's primary color. The rest show the status or login button with an
 * empty click handler, or wrap one of those in SubscriptionHeader with no actions. The getters
 * return the stored fields.
 */
package com.valronor.subscription.ui_components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.theme.Fonts
import com.microsoft.clarity.theme.Theme

internal object ComposableSingletons {
    // Shared composable lambdas for the subscription header: button contents and previews.
    object SubscriptionHeaderKt {
        @JvmField
        val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.label1),
                color = Theme.colors.primary,
                style = Fonts.regular.copy(fontSize = 14.sp)
            )
        }

        @JvmField
        val lambda_2: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.label2),
                color = Theme.colors.primary,
                style = Fonts.regular.copy(fontSize = 14.sp)
            )
        }

        @JvmField
        val lambda_3: @Composable () -> Unit = {
            SubscriptionStatusButton(onClick = {})
        }

        /**
         * lambda_3 must be declared above this one, because object properties initialize top to
         * bottom and a later field would still be null here.
         */
        @JvmField
        val lambda_4: @Composable () -> Unit = {
            SubscriptionHeader(
                actions = {},
                content = ComposableSingletons.SubscriptionHeaderKt.lambda_3
            )
        }

        @JvmField
        val lambda_5: @Composable () -> Unit = {
            SubscriptionLoginButton(onClick = {})
        }

        /**
         * This is the same wiring with the login button, plus 50dp of bottom padding.
         */
        @JvmField
        val lambda_6: @Composable () -> Unit = {
            SubscriptionHeader(
                modifier = Modifier.padding(bottom = 50.dp),
                actions = {},
                content = ComposableSingletons.SubscriptionHeaderKt.lambda_5
            )
        }

        /**
         * The getter returns the shared field itself, not a new lambda.
         */
        fun getLambda1(): @Composable RowScope.() -> Unit {
            return ComposableSingletons.SubscriptionHeaderKt.lambda_1
        }

        fun getLambda2(): @Composable RowScope.() -> Unit {
            return ComposableSingletons.SubscriptionHeaderKt.lambda_2
        }

        fun getLambda3(): @Composable () -> Unit {
            return ComposableSingletons.SubscriptionHeaderKt.lambda_3
        }

        fun getLambda5(): @Composable () -> Unit {
            return ComposableSingletons.SubscriptionHeaderKt.lambda_5
        }
    }
}
