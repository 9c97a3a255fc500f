/*
 * Drives picture-in-picture for a player: it checks whether the device and app-op allow the mode,
 * builds PictureInPictureParams with remote action buttons chosen from the current PipState, and
 * publishes them through shared flows for a host to apply. Each button fires a broadcast Intent
 * carrying a MEDIA_CONTROL_TYPE extra, and the receiver maps that string back to a
 * MediaControlAction and emits it on the actions flow. Params are produced only while pipEnabled
 * is true and the support checks pass. The receiver is registered in stop() and unregistered in
 * close(), which also cancels the coroutine scope.
 */
package com.lanlania.garlador.mobile.picture_in_picture

import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

internal class PictureInPictureHandlerImpl(
    val applicationContext: Context,
    private val playerRemoteActions: PipActions,
    private val permissions: PipContextHolder,
) : PictureInPictureSession {

    /**
     * Main.immediate runs launched work without re-dispatching when already on the main thread,
     * and SupervisorJob keeps one failing emission from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            intent ?: return

            // Any intent whose action or MEDIA_CONTROL_TYPE extra is not one of the known strings
            // resolves to null and emits nothing.
            scope.launch {
                val mediaControlType =
                    if (intent.action == "com.lanlania.garlador.mobile/MEDIA_CONTROL_ACTION") {
                        when (intent.getStringExtra("MEDIA_CONTROL_TYPE")) {
                            "PLAY_REQUEST" -> MediaControlAction.Play
                            "PAUSE_REQUEST" -> MediaControlAction.Pause
                            "SKIP_AD_EPISODE_REQUEST" -> MediaControlAction.SkipAdEpisode
                            "TEN_SECONDS_FORWARD_REQUEST" -> MediaControlAction.TenSecondsForward
                            "TEN_SECONDS_REWIND_REQUEST" -> MediaControlAction.TenSecondsRewind
                            else -> null
                        }
                    } else null

                mediaControlType?.let { mediaControlEvents.emit(it) }
            }
        }
    }

    // PIP properties
    private val aspectRatio: Rational = Rational(16, 9)


    /**
     * Holds the last value passed to onPipModeChanged; enterPipMode reads it to skip requests
     * while already in PiP.
     */
    private val inPictureInPicture = MutableStateFlow(false)
    /**
     * Has no replay or buffer, so params emitted while nobody collects observeAutoEnterParams are
     * dropped.
     */
    private val enterPipParams: MutableSharedFlow<PictureInPictureParams> = MutableSharedFlow()
    private val pipEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Recomputes on every pipEnabled change, combining the flag with the live device and app-op
     * check; for example, pipEnabled true on a device lacking the feature yields false.
     */
    val canEnterPipFlow: Flow<Boolean> = pipEnabled.map {
        pipEnabled.value && isPipSupported()
    }
    /**
     * Selects which buttons buildPipParams adds. setState stores it even when no params are
     * emitted, so the next enterPipMode uses it.
     */
    private var state: PipState = PipState.IdleState


    private val pipParamsUpdates: MutableSharedFlow<PictureInPictureParams> = MutableSharedFlow()
    private val mediaControlEvents: MutableSharedFlow<MediaControlAction> = MutableSharedFlow()

    override fun observeIsInPip(): StateFlow<Boolean> = inPictureInPicture

    override fun observeIsPlaying(): Flow<Boolean> = canEnterPipFlow
    override fun enterPip() {
        enterPipMode()
    }

    override fun dispatchAction(actionId: Int) {
    }

    override fun observeActions(): SharedFlow<MediaControlAction> = mediaControlEvents

    override fun observeParams(): SharedFlow<PictureInPictureParams> = pipParamsUpdates

    override fun start() {
        enterPipMode()
    }

    override fun stop() {
        val intentFilter = IntentFilter()
        @Suppress("SpellCheckingInspection")
        intentFilter.addAction("com.lanlania.garlador.mobile/MEDIA_CONTROL_ACTION")
        // From API 26 the receiver is registered with RECEIVER_NOT_EXPORTED so it only takes
        // broadcasts from this app; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            applicationContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            applicationContext.registerReceiver(receiver, intentFilter)
        }
    }

    /**
     * Rebuilds params and publishes them on observeParams only while PiP is enabled and supported,
     * so the visible buttons follow play, ad and live changes.
     */
    override fun setState(mode: PipState) {
        this.state = mode
        // update pip actions when pip mode properties is changed
        if (isPipSupported() && pipEnabled.value) {
            scope.launch {
                buildPipParams()?.let {
                    pipParamsUpdates.emit(it)
                }
            }
        }
    }

    /**
     * Feeds pipEnabled, which gates both enterPipMode and setState and drives canEnterPipFlow.
     */
    override fun setPlaying(isEnable: Boolean) {
        pipEnabled.value = isEnable
    }


    override fun observeAutoEnterParams(): SharedFlow<PictureInPictureParams> = enterPipParams

    override fun onPipModeChanged(isInPip: Boolean, newConfig: Configuration) {
        inPictureInPicture.value = isInPip
    }

    /**
     * Expects stop() to have run first, since unregistering a receiver that was never registered
     * throws.
     */
    override fun close() {
        scope.cancel()
        applicationContext.unregisterReceiver(receiver)
    }

    /**
     * True only on API 26+ when the device has the picture-in-picture feature and the PiP app-op
     * for this uid and package is MODE_ALLOWED; a missing AppOpsManager gives false. From API 29
     * unsafeCheckOpNoThrow is used instead of the deprecated checkOpNoThrow.
     */
    private fun isPipSupported(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissions.context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
                    (permissions.context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?)?.let { appOpsManager ->
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            appOpsManager.unsafeCheckOpNoThrow(
                                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                                android.os.Process.myUid(),
                                permissions.context.packageName,
                            )
                        } else {
                            appOpsManager.checkOpNoThrow(
                                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                                android.os.Process.myUid(),
                                permissions.context.packageName
                            )
                        }) == AppOpsManager.MODE_ALLOWED
                    } ?: false
        } else false

    private fun enterPipMode() {
        // When already in PiP this returns early, so repeated start() or enterPip() calls don't
        // re-emit enter params.
        if (inPictureInPicture.value) return
        if (isPipSupported() && pipEnabled.value) {
            scope.launch {
                buildPipParams()?.let { params ->
                    enterPipParams.emit(params)
                }
            }
        }
    }

    /**
     * Returns null below API 26. Otherwise builds 16:9 params whose actions follow state: for
     * example, a playing NormalState gives rewind, pause, forward in that order, AdState gives one
     * enabled or disabled skip button, and IdleState gives none.
     */
    private fun buildPipParams(): PictureInPictureParams? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val paramsBuilder = PictureInPictureParams.Builder()
                .setAspectRatio(aspectRatio)

            when (state) {
                PipState.IdleState -> emptyList()

                is PipState.NormalState -> buildList {
                    add(playerRemoteActions.rewindAction)
                    // The cast is needed because state is a mutable property, so Kotlin cannot
                    // smart-cast it inside the branch.
                    if ((state as PipState.NormalState).isPlaying) {
                        add(playerRemoteActions.pauseAction)
                    } else {
                        add(playerRemoteActions.playAction)
                    }
                    add(playerRemoteActions.forwardAction)
                }

                is PipState.AdState -> buildList {
                    if ((state as PipState.AdState).canSkip) {
                        add(playerRemoteActions.skipAdAction)
                    } else {
                        add(playerRemoteActions.skipAdDisabledAction)
                    }
                }

                is PipState.LiveState -> buildList {
                    if ((state as PipState.LiveState).isPlaying) {
                        add(playerRemoteActions.pauseAction)
                    } else {
                        add(playerRemoteActions.playAction)
                    }
                }
            }.map { action ->
                RemoteAction(
                    Icon.createWithResource(playerRemoteActions.context, action.icon),
                    action.name,
                    action.name,
                    @Suppress("SpellCheckingInspection")
                    PendingIntent.getBroadcast(
                        playerRemoteActions.context,
                        action.requestCode,
                        Intent("com.lanlania.garlador.mobile/MEDIA_CONTROL_ACTION").apply {
                            // Extras are not part of PendingIntent matching, so requestCode is
                            // what separates the buttons' pending intents; two actions sharing a
                            // code would both deliver the first one's extra. A null request sends
                            // no extra, which the receiver ignores.
                            action.request?.let {
                                putExtra("MEDIA_CONTROL_TYPE", it)
                            }
                        },
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }.let {
                paramsBuilder.setActions(
                    it
                )
            }.build()
        } else null

}
