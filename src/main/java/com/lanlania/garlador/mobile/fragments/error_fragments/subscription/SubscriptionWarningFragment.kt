/*
 * Hosts the subscription warning screen inside the app theme and routes its button to the purchase
 * flow. On a click it first tells the host activity that playback ended, when that activity
 * implements PlaybackCallback. It then asks the Koin-injected PurchaseNavigator to show the
 * purchase screen.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.subscription

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.videoPlayer.PlaybackCallback
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import app.di.contracts.PurchaseNavigator
import org.koin.android.ext.android.inject

class SubscriptionWarningFragment : BaseFragmentAppCompose() {

    /**
     * Koin resolves this lazily, on its first use, which comes from the first button click.
     */
    private val subscriptionNavigator: PurchaseNavigator by inject()

    @Composable
    override fun Content() {
        ApplicationTheme(this, true) {
            SubscriptionWarningScreen(
                navigateToBuySubscription = ::navigateToBuySubscription
            )
        }
    }

    override fun isAuthRequired(): Boolean {
        if (activity != null && activity is PlaybackCallback)
            (activity as PlaybackCallback).onPlaybackEnded()
        return true
    }

    override fun initData() {

    }

    override fun bindEvents() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            if (args.containsKey("MEDIA_ID")) {
                args.getLong("MEDIA_ID", -1)
            }
        }
    }

    private fun navigateToBuySubscription() {
        if (activity != null && activity is PlaybackCallback)
            (activity as PlaybackCallback).onPlaybackEnded()

        // requireContext throws if the fragment is detached. This method is reached only through
        // the button callback handed to the screen in Content.
        subscriptionNavigator.showPurchase(requireContext())
    }
}
