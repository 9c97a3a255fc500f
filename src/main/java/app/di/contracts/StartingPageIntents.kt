/*
 * Declares building the Intent that starts an activity at an optional starting page and id.
 */
package app.di.contracts

import android.app.Activity
import android.content.Intent
import com.lanlania.garlador.common.constant.StartingPage

interface StartingPageIntents {
    fun createStartingIntent(
        activity: Activity,
        page: StartingPage?,
        id: Long?,
    ): Intent
}
