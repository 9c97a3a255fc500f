package com.lanlania.garlador.mobile.multiprofile.checkPassword

import android.app.AlertDialog
import android.content.Context
import com.lanlania.garlador.common_app.navigation.AuthNavigator

object DialogUtils {
    /** Shows [alertMessage] in a dialog with an OK button. */
    fun alert(context: Context, alertMessage: String) {
        AlertDialog.Builder(context).setMessage(alertMessage).setPositiveButton(android.R.string.ok, null).show()
    }
}

/** Opens the account's entry page through [navigator]; nothing without a context. */
fun Context?.openNavigationHome(navigator: AuthNavigator) {
    this?.let { navigator.navigate(it, AuthNavigator.Params()) }
}
