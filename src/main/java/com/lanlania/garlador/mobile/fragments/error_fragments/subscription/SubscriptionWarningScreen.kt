package com.lanlania.garlador.mobile.fragments.error_fragments.subscription

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.AppTheme

/**
 * Wraps the warning layout in the app theme and a full-size Scaffold, passing its padding
 * down.
 */
@Composable
fun SubscriptionWarningScreen(navigateToBuySubscription: ()->Unit) {
    AppTheme{
        Scaffold(
            modifier = Modifier.fillMaxSize(),
        ){
            SubscriptionWarningContent(navigateToBuySubscription).invoke(it)
        }
    }
}
