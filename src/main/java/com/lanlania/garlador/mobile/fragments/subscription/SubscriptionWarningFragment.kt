/*
 * Shows a dark-themed subscription warning inside a host activity and routes its single button to
 * a subscription launch. newInstance puts a media id into the arguments, and onCreate reads it
 * back. Both the button and a back press first dismiss the host, which only happens if the
 * activity is a DismissibleHost.
 */
package com.lanlania.garlador.mobile.fragments.subscription

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.microsoft.clarity.host.DismissibleHost
import com.microsoft.clarity.navigation.SubscriptionLauncher
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import org.koin.android.ext.android.inject

class SubscriptionWarningFragment : BaseFragmentAppCompose() {

    private val viewModel: SubscriptionLauncher by inject()
    private var mediaId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mediaId is set only when MEDIA_ID is present, so a fragment created without newInstance
        // keeps null.
        arguments?.let {
            if (it.containsKey("MEDIA_ID")) {
                mediaId = it.getLong("MEDIA_ID", -1L)
            }
        }
    }

    @Composable
    override fun Content() {
        AppTheme(darkTheme = true) {
            SubscriptionWarningScreen(navigateToBuySubscription = ::navigateToBuySubscription)
        }
    }

    override fun initViews() {
    }

    override fun onBackPressed(): Boolean {
        // The safe cast in dismissHost means nothing is dismissed when the activity is null or
        // does not implement DismissibleHost, yet true is still returned.
        dismissHost()
        return true
    }

    override fun initObservers() {
    }

    private fun navigateToBuySubscription() {
        // The host is dismissed before the injected launcher starts, and the launcher is passed
        // this fragment's context.
        dismissHost()
        viewModel.launch(context)
    }

    private fun dismissHost() {
        (activity as? DismissibleHost)?.dismiss()
    }

    companion object {
        private val TAG = SubscriptionWarningFragment::class.java.name

        fun newInstance(
            mediaId: Long
        ): SubscriptionWarningFragment {
            val fragment = SubscriptionWarningFragment()
            fragment.arguments = bundleOf(Pair("MEDIA_ID", mediaId))
            return fragment
        }

        fun getTag() = TAG
    }
}
