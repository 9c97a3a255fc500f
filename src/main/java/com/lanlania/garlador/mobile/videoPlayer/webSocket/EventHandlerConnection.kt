/*
 * Connects player playback events to an event sender. subscribeObserver stores a
 * PlaybackEventState and adds a private observer to its observer list. That observer passes PLAY,
 * SEEK, BUFFER, UNLOAD, PAUSE and COMPLETE events to sendEvent. closeWebSocket undoes this by
 * cancelling updateTimeJob and removing the observer from the stored state. Separately,
 * initWebSocket builds an OkHttp request with default, authentication and injected custom headers
 * when a user token is saved.
 */
package com.lanlania.garlador.mobile.videoPlayer.webSocket

import android.net.Uri
import okhttp3.Request
import com.google.gson.Gson
import okhttp3.Headers
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common.core.base.NoObfuscate
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import com.lanlania.garlador.mobile.videoPlayer.webSocket.model.MediaPlayerEventReportType
import java.util.UUID
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import playerevents.MediaPlayerEventObserver
import playerevents.PlaybackEventState
import app.player.info.MediaPlayerDeviceAndAppInfo

class EventHandlerConnection : NoObfuscate(), KoinComponent {

    private var lastUpdatedPosition: Long = 0L
    var currentPosition: Long = -1L
    /**
     * Injected lazily through Koin; its value must be a Map<String, String>, and each entry
     * becomes an extra request header in initWebSocket.
     */
    private val mCustomHeader by inject<ValueHolder>()
    private val sharedPreferenceManager by inject<SharedPreferenceManager>()
    /**
     * Cancelled with a safe call in closeWebSocket, so closing works even if no job is set.
     */
    private var updateTimeJob : Job? = null
    /**
     * Set by subscribeObserver; null means no state has been subscribed, which is what
     * isNotSubscribedObserver reports.
     */
    private var observableEvents: PlaybackEventState? = null


    private fun initWebSocket() {

        val token = sharedPreferenceManager.userToken
            // With an empty stored token no headers are built and the method does nothing.
            if (token.isNotEmpty()) {
                if ("https://ws.streamco.example:443".isBlank()) return
                val url = Uri.parse("https://ws.streamco.example:443")
                val builder = Request.Builder()
                builder.headers(Headers.Builder().build())
                builder.url(url.toString())
                val headers = builder
                builder.headers(Headers.Builder().build())
                // default request headers
                if (url != null) {
                    // Uri.getPort returns -1 only when the URL names no port; the URL here names
                    // 443, so the Host header becomes the host followed by ":443".
                    var host = url.host
                    if (url.port != -1) {
                        host = "$host:${url.port}"
                    }
                    if (host != null) {
                        headers.addHeader("Host", host)
                    }
                }
                // When http.agent is unset, the agent falls back to "Java" joined directly to
                // java.version, with no space.
                val agent = System.getProperty("http.agent")
                headers.addHeader("User-Agent", agent ?: ("Java" + System.getProperty("java.version")))
                headers.addHeader("Accept-Encoding", "gzip, deflate")
                headers.addHeader("Connection", "keep-alive")
                headers.addHeader("Accept", "*/*")
                builder.addHeader("client_info", Gson().toJson(MediaPlayerDeviceAndAppInfo()))
                // UserToken gets a new random UUID on every call; the stored token goes only into
                // auth_token and X-Auth-Token.
                builder.addHeader("UserToken", UUID.randomUUID().toString())
                builder.addHeader("auth_token", token)
                builder.addHeader("X-Auth-Token", token)
                (mCustomHeader.value as Map<String, String>).iterator().forEach {
                    builder.addHeader(it.key, it.value)
                }
            }
    }


    private fun sendEvent(type: MediaPlayerEventReportType) {
    }

    /**
     * Only the latest state is remembered, so closeWebSocket detaches the observer from that state
     * alone.
     */
    fun subscribeObserver(observable: PlaybackEventState) {
        observableEvents = observable
        observable.observers.add(observerAnalyticEvent)
    }

    fun isNotSubscribedObserver() = observableEvents == null


    /**
     * Observer that forwards player events to [sendEvent].
     */
    private val observerAnalyticEvent = object : MediaPlayerEventObserver {
        // POSITION and NOME fall through to the empty branch and are dropped.
        override fun onEvent(event: MediaPlayerEventReportType) {
            when (event) {
                MediaPlayerEventReportType.PLAY,
                MediaPlayerEventReportType.SEEK,
                MediaPlayerEventReportType.BUFFER,
                MediaPlayerEventReportType.UNLOAD,
                MediaPlayerEventReportType.PAUSE,
                MediaPlayerEventReportType.COMPLETE,
                -> sendEvent(event)
                else -> {}
            }
        }
    }

    fun sendLogTimeEvent(tryReconnect: Boolean = true) {
    }


    /**
     * observableEvents stays set, so isNotSubscribedObserver still returns false after closing.
     */
    fun closeWebSocket() {
        updateTimeJob?.cancel()
        observableEvents?.observers?.remove(observerAnalyticEvent)
    }
}
