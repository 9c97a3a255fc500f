/*
 * Base for view-binding activities: onCreate records the window size class, builds the binding
 * through the subclass's inflater(), sets it as content, and then calls setupViews, setupListeners
 * and setupObservers in that order. When getViewModel returns a view model, its error status flow
 * is watched while the activity is started. An ErrorStatusCode.JalnoVia value routes to dismiss,
 * which restarts the task at JalnoViaActivity, and the view model's critical response errors are
 * wired to receiveEvents. The VPN dialog controller and windowSizeState are shared between
 * onCreate and onResume, which hand them to the injected DialogPresenter. Both startActivity
 * overloads pass the intent to dispatchIntent before launching.
 */
package com.lanlania.garlador.common_app.core.base

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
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
import com.lanlania.garlador.common_app.compose.utils.calculateAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogHost
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.core.IntentListenerRegistry.dispatchIntent
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.core.out_of_region.JalnoViaActivity
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.utils.extension.collectLifeCycle
import app.di.analytics.DialogPresenter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import androidx.viewbinding.ViewBinding

abstract class BaseActivityApp<V : ViewBinding> :
    AppCompatActivity(),
    DialogCallback,
    DialogManagerProvider {

    /**
     * Null by default, and then onCreate skips the error-status and critical-error wiring.
     */
    open fun getViewModel(): BaseViewModel? = null

    /**
     * Set in onCreate after setContentView and cleared in onDestroy, so it is null before onCreate
     * and after onDestroy.
     */
    var binding: V? = null
    abstract fun setupListeners()
    abstract fun setupViews()
    abstract fun setupObservers()
    /**
     * Returns the binding factory; onCreate calls it once and invokes the result with
     * layoutInflater.
     */
    abstract fun inflater(): (LayoutInflater) -> V

    /**
     * Koin's inject delegate resolves the presenter on first access, which happens in onCreate.
     */
    val dialogManager: DialogPresenter by inject()

    /**
     * Created on first use with the key "VpnWarning", the manager from getDialogManager() and this
     * activity; the same controller is passed to both showVpnDialog and showDialogInHost.
     */
    private val vpnDialogState by lazy {
        ComposeDialogController<VpnGeneralArgs>("VpnWarning", getDialogManager(), this)
    }

     /**
      * Compose state holding the latest size class; it is null only until onCreate's first
      * calculation and is replaced on each configuration change, so composables reading it
      * recompose.
      */
     val windowSizeState  = mutableStateOf<AppWindowSizeClass?>(null)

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
                val verticalPadding = if ((windowSizeState.value as? AppWindowSizeClass)?.isCompactWindow == true) 6.dp else 12.dp
                Text(text = positiveButton ?: "", style = MaterialTheme.typography.labelLarge.copy(
                    fontFamily = FontFamily.Default, fontWeight = FontWeight.Bold
                ),
                    modifier = Modifier.padding(vertical = verticalPadding))

            },
            negativeButton = { negativeButton ->
                val verticalPadding = if ((windowSizeState.value  as? AppWindowSizeClass)?.isCompactWindow == true) 6.dp else 12.dp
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
     * Starts JalnoViaActivity with CLEAR_TASK and NEW_TASK, which removes every activity of the
     * current task, so back navigation cannot return here; it goes through this class's
     * startActivity, so dispatchIntent also sees the intent.
     */
    final override fun dismiss() {
        val intent = Intent(this, JalnoViaActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Final so subclasses cannot skip the recalculation; the size class is recomputed after super
     * has applied newConfig.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newWindowSize = calculateAppWindowSizeClass(this@BaseActivityApp)
        windowSizeState.value = newWindowSize
    }
    /**
     * The size class is set before super.onCreate, and the binding is stored before the setup
     * hooks run so they can read it; the view model wiring comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val windowSize = calculateAppWindowSizeClass(this)
        windowSizeState.value = windowSize
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, and a transparent scrim for both light and dark
        // themes leaves the bars transparent in either theme.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT
            )
        )
        val inflate = inflater()
        val binding = inflate(layoutInflater)
        setContentView(binding.root)
       this.binding = binding
        setupViews()
        setupListeners()
        setupObservers()

        // Leaves for the out-of-region screen once the view model reports it
        getViewModel()?.errorStatusFlow?.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            ?.onEach {
                when (it) {
                    is ErrorStatusCode.JalnoVia -> {
                        dismiss()
                    }

                    else -> {}
                }
            }
            ?.launchIn(lifecycleScope)

        // Hands the VPN dialog controller and the size class known at creation to the presenter.
        dialogManager.showVpnDialog(vpnDialogState, windowSizeState.value)
        // receiveEvents gets a handler that passes each received value to
        // checkCriticalResponseError, cast to Int, or null when it is not an Int.
        getViewModel()?.let { vm ->
            receiveEvents { vm.checkCriticalResponseError(it as? Int) }
            collectLifeCycle(this, vm.refreshFlow) {
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding reference so its views are not held after destruction.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Compares the runtime class name, so only that exact class skips the VPN dialog on
        // resume; a subclass of it has a different name and still shows it.
        if(javaClass.name == "com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity") return
        dialogManager.showDialogInHost(vpnDialogState, windowSizeState.value, this)
    }

    /**
     * Both overloads are final, so every launch from a subclass reaches dispatchIntent before the
     * system starts the activity.
     */
    final override fun startActivity(intent: Intent) {
        dispatchIntent(intent)
        super.startActivity(intent)
    }

    final override fun startActivity(intent: Intent, options: Bundle?) {
        dispatchIntent(intent)
        super.startActivity(intent, options)
    }
}
