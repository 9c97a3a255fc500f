package com.lanlania.garlador.media_list_mo.kid

import com.lanlania.garlador.common_app.navigation.AuthNavigator
import app.pages.StringResources

/**
 * Mode 0 delegates to N(). Any other mode checks the session first, and both of its branches
 * dismiss the dialog so it never stays open.
 */
class KidsAuthGateAction(
    private val fragment: KidsMediaListFragment,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? =
        if (mode != 0) {
            with(fragment) {
                if (authViewModel().userSession.isLoggedIn()) {
                    authViewModel().proceed(true)
                    authViewModel().dismissDialog()
                } else {
                    AuthNavigator.navigateToAuth(
                        StringResources.koinScope(this).scope.get(null, null, AuthNavigator::class) as AuthNavigator,
                        O()
                    )
                    authViewModel().dismissDialog()
                }
            }
            Unit
        } else with(fragment) { N() }
}
