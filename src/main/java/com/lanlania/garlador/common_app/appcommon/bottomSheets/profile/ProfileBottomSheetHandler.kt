package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import android.content.Context
import com.garlador.model.user.UserDataModel
import com.garlador.repository.config.ConfigStore
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import app.di.results.ProfileListItem
import app.navigation.helpers.IdParser
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.subscriptionui.PlanBadgeStyler
import app.di.contracts.HomeNavigator

/**
 * Holds the profile dialog's injected dependencies, the user's mapped status
 * and the dialog's callbacks.
 */
class ProfileBottomSheetHandler(
    fragment: BaseFragmentAppCompose,
    private val onProfileSelected: (ProfileListItem.UserProfileUiModel) -> Unit,
    val profiles: () -> List<ProfileListItem>,
    val selectedProfileId: () -> Long?,
    val windowSizeClass: AppWindowSizeClass?,
    userInfoFlow: StateFlow<UserDataModel?>,
) : KoinComponent {
    /**
     * Koin resolves these injected properties lazily, on first access, not at construction.
     */
    val homeNavigator = inject<HomeNavigator>()

    private val webViewIntentFactory by inject<WebViewIntentFactory>()

    /**
     * requireContext throws if the fragment is not attached, so the handler must be built while it
     * is attached.
     */
    val context: Context = fragment.requireContext()

    private val configStore by inject<ConfigStore>()

    val dialog =
        fragment.lazyDialogController<Void>("Profile")

    /**
     * Lazy, so a resolver is only built the first time a non-null user is mapped.
     */
    val statusResolver by lazy { PlanBadgeStyler() }

    /**
     * Each user mapped through the status resolver; a null user emits null, so collectors see the
     * status cleared. The flow is cold, so nothing runs until a collector subscribes.
     */
    val subscriptionStatus = userInfoFlow.map { user ->
        user?.let { statusResolver.resolve(IdParser.subscriptionInfoOf(it)) }
    }

    /**
     * A tap on a user profile closes the sheet and hands the profile on; other items (the add
     * button) have their own action.
     */
    fun onProfileClicked(item: ProfileListItem) {
        if (item is ProfileListItem.UserProfileUiModel) {
            dismissDialog()
            onProfileSelected(item)
        }
    }

    /**
     * Reading value creates the lazy controller if it does not exist yet.
     */
    fun dismissDialog() {
        dialog.value.dismiss()
    }

    fun openAccountPage() {
        // "account" is appended with no separator, so the base URL must already end with one.
        context.startActivity(
            webViewIntentFactory.createIntent(
                context,
                UrlConfig.getWebBaseUrl() + "account",
                context.getString(R.string.account_webview_title),
                WebViewStartingPage.Account,
            )
        )
    }
}
