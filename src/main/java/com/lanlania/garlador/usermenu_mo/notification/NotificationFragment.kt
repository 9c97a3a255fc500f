/*
 * Hosts the notification screen. Content wraps NotificationScreen in AppAdultTheme and gives it
 * the view model and two callbacks. One callback opens a tapped link through the injected
 * WebViewIntentFactory. The other sends a back press to the hosting activity.
 */
package com.lanlania.garlador.usermenu_mo.notification

import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.usermenu_mo.notification.notificationscreen.NotificationScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.navigation.open
import com.garlador.repository.user.model.NotificationDataModel

class NotificationFragment : BaseFragmentAppCompose() {
    private val viewModel: NotificationViewModel by viewModel()
    private val navigator: WebViewIntentFactory by inject()
    /**
     * The screen opens without a signed-in user.
     */
    override fun isAuthRequired(): Boolean = false
    override fun getViewModel(): BaseViewModel = viewModel

    @Composable
    override fun Content() {
        AppAdultTheme(this, null) {
        NotificationScreen(
            viewModel,
            this::onClickDeepLink,
            this::popBack
        )
        }
    }

    override fun bindEvents() {

    }

    /**
     * A null link does nothing. Any other string goes to open, with this fragment as the host.
     */
    private fun onClickDeepLink(deepLink: String?) {
        deepLink?.let {
            navigator.open(this,deepLink)
        }
    }

    /**
     * An inbox item opens the link its body carries.
     */
    private fun onClickDeepLink(item: NotificationDataModel) = onClickDeepLink(item.body?.linkUrl)

    private fun popBack() {
        // Going through the dispatcher lets any registered back callbacks handle the press before
        // the default behaviour. When the fragment is detached, activity is null and nothing
        // happens.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun initData() {

    }
}
