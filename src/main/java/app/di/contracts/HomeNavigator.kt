/*
 * Declares home navigation from a nullable context with optional id, trial flag and reference
 * string, and building an Intent for a named screen.
 */
package app.di.contracts

import android.content.Context
import android.content.Intent

interface HomeNavigator {
    fun openHome(context: Context?)

    fun navigate(
        context: Context?,
        id: Long? = null,
        isTrial: Boolean? = false,
        refId: String? = null,
    )

    fun createIntent(
        context: Context,
        screen: String?,
    ): Intent
}
