/*
 * Remembers one LoginNavigationHandler per nav controller, whose back action goes to the hosting
 * activity.
 */
package com.lanlania.garlador.authentication_mo.login.byemail

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.lanlania.garlador.authentication_mo.login.LoginNavigationHandler

@Composable
fun rememberLoginByEmailNavigationHandler(
    navController: NavController
): LoginNavigationHandler {
    val context = LocalContext.current
    val activity = context as? Activity

    return remember(key1 = navController) {
        LoginNavigationHandler(
            navController
        ) {
            // The activity is null when the context is not an Activity, so back then does nothing.
            activity?.onBackPressed()
        }
    }
}
