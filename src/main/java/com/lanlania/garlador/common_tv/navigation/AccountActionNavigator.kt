/*
 * Starts the account activity by its class name, with the AccountActivityAction's name as the
 * intent action that tells it which flow to open; a null activity starts nothing.
 */
package com.lanlania.garlador.common_tv.navigation

import android.app.Activity
import android.content.Intent
import com.lanlania.garlador.common.constant.AccountActivityAction

/** Opens the account screens on one of their flows (the action names it). */
interface AccountActionNavigator {
    fun openAccount(activity: Activity?, action: AccountActivityAction)
}

class AccountActionNavigatorImpl : AccountActionNavigator {
    override fun openAccount(activity: Activity?, action: AccountActivityAction) {
        activity ?: return
        activity.startActivity(
            Intent().setClassName(activity, "com.lanlania.garlador.authentication_mo.AccountActivity")
                .setAction(action.name)
        )
    }
}
