package com.lanlania.garlador.mobile.fragments.error_fragments.subscription

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.di.support.ModuleRegistry

/**
 * Wraps the warning layout in the registry theme and a full-size Scaffold, passing its padding
 * down.
 */
@Composable
fun SubscriptionWarningScreen(navigateToBuySubscription: ()->Unit) {
    ModuleRegistry.ProvideTheme{
        Scaffold(
            modifier = Modifier.fillMaxSize(),
        ){
            SubscriptionWarningContent(navigateToBuySubscription).invoke(it)
        }
    }
}
