/*
 * Prompts for an app restart when the device VPN state has changed since the last check.
 * showDialogInHost keeps the activity weakly and compares DeviceVpnState.isVpnActive with the
 * value stored in GarladorPref. It then stores the current value, and on a change either dismisses
 * an open VpnRestart dialog, if the VPN is back at its initial state, or shows a non-cancelable
 * dialog through the controller. showVpnDialog supplies that dialog's Compose content, whose
 * button calls restartApplication. restartApplication relaunches the starting intent in the
 * remembered activity, so it does nothing until showDialogInHost has stored an activity.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.core.VpnDialogType
import app.util2.DeviceVpnState
import app.di.analytics.DialogPresenter
import app.di.contracts.StartingPageIntents
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import prefs.put
import app.compose2.showVpnDialog as vpnDialogContent
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

class BackgroundVpnDialogHandlerImpl : DialogPresenter, KoinComponent {
    /**
     * Weak so the handler does not keep a destroyed activity alive; it is null until
     * showDialogInHost runs.
     */
    private var activityRef: WeakReference<Activity>? = null
    private val restarter: StartingPageIntents by inject()

    override fun showVpnDialog(
        state: ComposeDialogController<VpnGeneralArgs>,
        windowSizeClass: AppWindowSizeClass?
    ) {
        state.showContent(
            {
                AppAdultTheme(windowSize = windowSizeClass) {
                    // The button restarts the app, and onDismiss is null.
                    vpnDialogContent(
                        dialogType = VpnDialogType.Restart,
                        onButtonClick = this@BackgroundVpnDialogHandlerImpl::restartApplication,
                        onDismiss = null
                    )
                }
            },
            {}
        )
    }

    override fun showDialogInHost(
        dialogState: ComposeDialogController<VpnGeneralArgs>,
        windowSizeClass: AppWindowSizeClass?,
        activity: AppCompatActivity
    ) {
        if ("mainbrand".startsWith("filmdidi")) return

        activityRef = WeakReference(activity)

        val fragmentManager = activity.supportFragmentManager
        // Shows the dialog as non-cancelable with empty arguments; this runs only from the else
        // branch below.
        val onConfirm = {
            dialogState.show(createDialogType(windowSizeClass, isCancelable = false), VpnGeneralArgs(null))
        }

        val currentState = DeviceVpnState.isVpnActive
        val prefs = activity.getSharedPreferences("GarladorPref", Context.MODE_PRIVATE)
        // Stored values are read according to the requested value type
        val valueType: KClass<*> = Boolean::class
        // valueType is Boolean, so the getBoolean branch is taken and a missing key reads as
        // false.
        val previousState: Boolean? = when (valueType) {
            String::class -> prefs.getString("deviceCurrentVpnState", null) as Boolean?
            Int::class -> prefs.getInt("deviceCurrentVpnState", -1) as Boolean?
            Boolean::class -> prefs.getBoolean("deviceCurrentVpnState", false)
            Float::class -> prefs.getFloat("deviceCurrentVpnState", -1.0f) as Boolean?
            Long::class -> prefs.getLong("deviceCurrentVpnState", -1L) as Boolean?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        // For example, a stored false with the VPN now on gives true; a missing key counts as
        // false.
        val restartNeeded = currentState != (previousState ?: false)

        // Written before branching, so the next call compares against this value, and a repeat
        // call with an unchanged state does nothing.
        activity.getSharedPreferences("GarladorPref", Context.MODE_PRIVATE).put(
            "deviceCurrentVpnState",
            currentState
        )

        if (restartNeeded) {
            val initialPrefs = activity.getSharedPreferences("GarladorPref", Context.MODE_PRIVATE)
            // Read the same way as above, so a missing initial value counts as false.
            val initialState: Boolean? = when (valueType) {
                String::class -> initialPrefs.getString("deviceInitialVpnState", null) as Boolean?
                Int::class -> initialPrefs.getInt("deviceInitialVpnState", -1) as Boolean?
                Boolean::class -> initialPrefs.getBoolean("deviceInitialVpnState", false)
                Float::class -> initialPrefs.getFloat("deviceInitialVpnState", -1.0f) as Boolean?
                Long::class -> initialPrefs.getLong("deviceInitialVpnState", -1L) as Boolean?
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
            // Example: initial false, stored true, now false. The state changed but is back to its
            // initial value, so any open restart dialog found by tag is dismissed; the cast
            // assumes that fragment is a DialogFragment.
            if (DeviceVpnState.isVpnActive == (initialState ?: false)) {
                fragmentManager.findFragmentByTag("VpnRestart")?.let {
                    (it as DialogFragment).dismiss()
                }
            } else {
                onConfirm()
            }
        }
    }

    private fun restartApplication() {
        // If the activity has been collected, the restart silently does nothing.
        activityRef?.get()?.apply {
            val intent = restarter.createStartingIntent(this, null, null)
            // The clear-task flag is added to whatever flags createStartingIntent set; finish()
            // then closes the current activity after the start page is launched.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
    }

}
