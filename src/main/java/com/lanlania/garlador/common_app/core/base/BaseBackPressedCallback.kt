/*
 * Asks the host fragment to handle each back press; if it declines, the callback disables itself
 * before calling host.M()?.h()?.d().
 */
package com.lanlania.garlador.common_app.core.base

import androidx.activity.OnBackPressedCallback

class BaseBackPressedCallback(
    @JvmField val host: BaseFragmentAppCompose
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {

        if (host.handleBackPressed()) {
            return
        }

        isEnabled = false
        host.M()?.h()?.d()

    }
}
