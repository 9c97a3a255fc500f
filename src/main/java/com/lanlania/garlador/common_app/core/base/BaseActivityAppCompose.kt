/*
 * Base for Compose activities: onCreate computes the window size class and locks compact windows
 * to portrait. It then enables edge-to-edge with dark transparent bars, sets Content as the
 * Compose root, and calls setupViews, setupListeners and setupViewModels. Content wraps the
 * subclass's SetContent in the toast host and draws nothing until a size class exists. The view
 * model's ErrorStatusCode.JalnoVia status restarts the task at JalnoViaActivity, and critical
 * response errors are wired to receiveEvents. Each resume records in DeviceVpnState whether the
 * active network uses a VPN and asks the DialogPresenter to show the VPN dialog; startActivity
 * forwards each intent to dispatchIntent first.
 */
package com.lanlania.garlador.common_app.core.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.garlador.model.ErrorStatusCode
import com.lanlania.garlador.common.core.RetrofitErrorReceiver.receiveEvents
import com.lanlania.garlador.common.interfaces.DialogCallback
import com.lanlania.garlador.common.interfaces.DialogManagerProvider
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.compose.utils.calculateAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogHost
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.core.IntentListenerRegistry.dispatchIntent
import com.lanlania.garlador.common_app.core.out_of_region.JalnoViaActivity
import com.lanlania.garlador.common_app.util.toast.CustomToastHandler
import com.lanlania.garlador.common_app.util.toast.ToastDisplayer
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.splash_mo.SplashActivity
import com.lanlania.garlador.utils.extension.collectLifeCycle
import app.di.analytics.DialogPresenter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import app.ui.compose.ColorPalette
import app.util2.DeviceVpnState

abstract class BaseActivityAppCompose :
    AppCompatActivity(),
    DialogCallback,
    DialogManagerProvider,
    ToastDisplayer {

    open fun getViewModel(): BaseViewModel? = null
    /**
     * Created on first use with this activity; showToast forwards to it, and Content renders its
     * host around the screen content.
     */
    protected val toastHandler: CustomToastHandler by lazy {
        CustomToastHandler(this)
    }
    /**
     * Null until onCreate sets it, and Content renders nothing while it is null.
     */
    val windowSizeState  = mutableStateOf<AppWindowSizeClass?>(null)

    /**
     * Reads the state's value, so a composable calling it recomposes when the size class changes.
     */
    fun getWindowSizeInfo():AppWindowSizeClass? = windowSizeState.value

    val dialogManager: DialogPresenter by inject()

    /**
     * Keyed "VpnRestart"; the same controller is given to showDialogInHost and showVpnDialog on
     * every resume.
     */
    private val vpnDialogState by lazy {
        ComposeDialogController<VpnGeneralArgs>("VpnRestart", getDialogManager(), this)
    }

    private val dialogHost by lazy {
        DialogHost(
            title = { title ->
                Text(
                    text = title ?: "",
                    style = MaterialTheme.typography.headlineMedium,
                    modifier = Modifier.fillMaxWidth()
                )
            },
            body = { message ->
                Text(text = message ?: "",
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.fillMaxWidth()
                )
            },
            positiveButton = { positiveButton ->
                val verticalPadding = if (windowSizeState.value?.isCompactWindow == true) 6.dp else 12.dp
                Text(text = positiveButton ?: "", style = MaterialTheme.typography.labelLarge.copy(
                    fontFamily = FontFamily.Default, fontWeight = FontWeight.Bold
                ),
                    modifier = Modifier.padding(vertical = verticalPadding))

            },
            negativeButton = { negativeButton ->
                val verticalPadding = if (windowSizeState.value?.isCompactWindow == true) 6.dp else 12.dp
                Text(text = negativeButton ?: "", style = MaterialTheme.typography.labelLarge.copy(
                    fontFamily = FontFamily.Default, fontWeight = FontWeight.Bold
                ),
                    modifier = Modifier.padding(vertical = verticalPadding))
            },
            positiveButtonsAlignment = {
                horizontalArrangement = Arrangement.SpaceBetween
            },
        )
    }


    /**
     * Renders nothing until the size class is known. A compact window renders only when its width
     * class is also Compact; a non-compact window always renders. The two checks exclude each
     * other, so SetContent runs at most once per composition.
     */
    @Composable
    fun Content() {
        // SetContent is placed inside the toast handler's content slot, so toasts from showToast
        // draw within the same root.
        toastHandler.Content(Modifier.fillMaxWidth()) {
            getWindowSizeInfo()?.let {sizeInfo->
                if (sizeInfo.isCompactWindow && sizeInfo.widthSizeClass == AppWindowWidthSizeClass.Compact) {
                    SetContent()
                }
                if (!sizeInfo.isCompactWindow) {
                    SetContent()
                }
            }
        }
    }

    /**
     * Called last among the setup hooks in onCreate, after setContent.
     */
    abstract fun setupViewModels()

    abstract fun setupViews()
    abstract fun setupListeners()

    /**
     * The subclass screen; it is called only from Content, and only once a size class exists.
     */
    @Composable
    abstract fun SetContent()

    /**
     * Final so every toast goes through the shared handler; duration and content are passed
     * through unchanged.
     */
    final override fun showToast(duration: Long, content: @Composable () -> Unit) {
        toastHandler.show(duration, content)
    }

    /**
     * Clears the task and starts JalnoViaActivity as its new root; the launch goes through
     * startActivity, so dispatchIntent sees the intent.
     */
    final override fun dismiss() {
        val intent = Intent(this, JalnoViaActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Updating windowSizeState recomposes Content, which can change whether SetContent is drawn;
     * the orientation is requested only in onCreate, not here.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newWindowSize = calculateAppWindowSizeClass(this@BaseActivityAppCompose)
        windowSizeState.value = newWindowSize
    }
    /**
     * The size class is computed before super.onCreate, so the orientation request and the state
     * are in place before the content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val windowSize = calculateAppWindowSizeClass(this)

        // Compact windows are locked to portrait; other windows follow the user's rotation
        // preference through SCREEN_ORIENTATION_USER.
        if (windowSize.isCompactWindow){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
        windowSizeState.value = windowSize
        super.onCreate(savedInstanceState)
        // Both bars use the dark style with a transparent scrim, so their icons stay light
        // whatever the system theme.
        enableEdgeToEdge(
            statusBarStyle =
            SystemBarStyle.dark(
                ColorPalette.transparent.toArgb()
            ),
            navigationBarStyle = SystemBarStyle.dark(
                ColorPalette.transparent.toArgb()
            )
        )

        // The composition root is set before setupViews, setupListeners and setupViewModels run,
        // and windowSizeState is already set above.
        setContent {
            Content()
        }

        setupViews()
        setupListeners()
        setupViewModels()

        // Leaves for the out-of-region screen once the view model reports it
        getViewModel()?.errorStatusFlow?.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)?.onEach {
            when (it) {
                is ErrorStatusCode.JalnoVia -> {
                    dismiss()
                }
                else -> {}
            }
        }?.launchIn(lifecycleScope)

        // receiveEvents gets a handler that passes each value to checkCriticalResponseError, cast
        // to Int, or null when it is not an Int.
        getViewModel()?.let {vm ->
            receiveEvents { vm.checkCriticalResponseError(it as? Int) }
            collectLifeCycle(this, vm.refreshFlow) {
            }
        }
    }

    /**
     * Final, so subclasses cannot change the VPN check or the dialog display on resume.
     */
    final override fun onResume() {
        super.onResume()
        // Records whether the active network runs over a VPN
        val connManager = baseContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null capabilities, as when there is no active network, count as no VPN.
        val vpnActive = connManager.getNetworkCapabilities(connManager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
        DeviceVpnState.isVpnActive = vpnActive
        // SplashActivity and its subclasses skip showDialogInHost, but showVpnDialog below runs
        // for every activity, the splash included.
        if(this !is SplashActivity) {
            dialogManager.showDialogInHost(vpnDialogState, getWindowSizeInfo(), this)
        }
        dialogManager.showVpnDialog(vpnDialogState,getWindowSizeInfo())
    }

    /**
     * Unlike the options overload this one is open, so a subclass override that does not call
     * super skips dispatchIntent.
     */
    override fun startActivity(intent: Intent) {
        dispatchIntent(intent)
        super.startActivity(intent)
    }

    final override fun startActivity(intent: Intent, options: Bundle?) {
        dispatchIntent(intent)
        super.startActivity(intent, options)
    }
}
