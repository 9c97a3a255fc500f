/*
 * Reports player events over a websocket and connects on construction when UserSession holds a
 * token. Events arrive through an observer registered by subscribeObserver. Callers set
 * currentPosition and call sendLogTimeEvent, which reconnects when the socket is closed. Each
 * report is serialized on an IO coroutine that replaces the previous pending one. pendingConnect
 * marks an attempt in flight, and closeWebSocket clears it so a late connection is closed in
 * onCompleted.
 */
package com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.webSocket

import android.util.Log
import com.app.common.data.local.CustomHeaderProvider
import com.app.common.data.local.UserSession
import com.google.gson.Gson
import com.koushikdutta.async.http.AsyncHttpClient
import com.koushikdutta.async.http.AsyncHttpGet
import com.koushikdutta.async.http.WebSocket
import com.lanlania.garlador.common.core.base.NoObfuscate
import com.lanlania.garlador.common.core.extension.toJson
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.webSocket.model.ClientInfoMetaData
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.webSocket.model.MediaPlayerEvent
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.webSocket.model.MediaPlayerNotificationMetaData
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.webSocket.model.MediaPlayerStrategicMetaModel
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.webSocket.model.WebSocketDataModel
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.webSocket.observer.AnalyticEventObserver
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.webSocket.observer.ObservableEvents
import java.text.ParseException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * In this class we are creating a webSocket connection between the client and
 * the server to report the player current event
 */
class EventHandlerConnection(private val webSocketDataModel: WebSocketDataModel) :
    NoObfuscate(),
    KoinComponent,
    AsyncHttpClient.WebSocketConnectCallback {

    var currentPosition: Long = -1L
    /**
     * This is sent as previousPosition and then replaced, so reports at 5000 and then 9000 carry
     * previous positions 0 and then 5000.
     */
    private var lastUpdatedPosition: Long = 0L
    private var observableEvents: ObservableEvents? = null
    private var webSocket: WebSocket? = null
    /**
     * This flag is read and written both from the connect callback and from the caller's methods.
     */
    @Volatile
    private var pendingConnect: Boolean = false
    private var updateTimeJob: Job? = null
    private val mCustomHeader by inject<CustomHeaderProvider>()

    /**
     * The init block must stay below mCustomHeader, because initWebSocket reads that delegate and
     * initializers run in declaration order.
     */
    init {
        initWebSocket()
    }

    /**
     * Any event not listed, POSITION included, is dropped here, so positions go out only through
     * sendLogTimeEvent.
     */
    private val observerAnalyticEvent = object : AnalyticEventObserver {
        override fun onEvent(event: MediaPlayerEvent) {
            when (event) {
                MediaPlayerEvent.BUFFER,
                MediaPlayerEvent.COMPLETE,
                MediaPlayerEvent.PAUSE,
                MediaPlayerEvent.PLAY,
                MediaPlayerEvent.SEEK,
                MediaPlayerEvent.UNLOAD -> sendEvent(event)
                else -> {

                }
            }
        }
    }

    /**
     * closeWebSocket removes the observer but keeps the field, so this stays false after a close.
     */
    fun isNotSubscribedObserver(): Boolean {
        return observableEvents == null
    }

    /**
     * When the socket is not open, the position is not sent; a reconnect starts only if
     * tryReconnect is true.
     */
    fun sendLogTimeEvent(
        tryReconnect: Boolean = true
    ) {
        if (isSocketReady())
            sendEvent(MediaPlayerEvent.POSITION)
        else if (tryReconnect)
            initWebSocket()
    }

    fun subscribeObserver(observable: ObservableEvents) {
        observableEvents = observable
        observableEvents?.addObserver(observerAnalyticEvent)
    }

    private fun isSocketReady(): Boolean {
        return webSocket?.isOpen() ?: false
    }

    private fun sendEvent(event: MediaPlayerEvent) {
        // This try covers only creating the job, so exceptions inside the coroutine body never
        // reach its catch.
        try {
            // The body has no suspension points, so cancelling stops only a job that has not
            // started yet.
            updateTimeJob?.cancel()
            updateTimeJob = CoroutineScope(Dispatchers.IO).launch {
                // These conditions are checked when the coroutine runs; a totalLength of -1.0 or a
                // programId of "-1" sends nothing.
                if (isSocketReady() &&
                    webSocketDataModel.totalLength > -1.0 &&
                    webSocketDataModel.programId != "-1"
                ) {
                    val mediaPlayerNotification = MediaPlayerNotificationMetaData(
                        programId = webSocketDataModel.programId,
                        contentType = "Post",
                        position = currentPosition,
                        totalLength = webSocketDataModel.totalLength,
                        previousPosition = lastUpdatedPosition
                    ).apply {
                        lastUpdatedPosition = currentPosition
                    }
                    // The metadata is embedded in jsonData as an already-serialized string, so it
                    // is encoded twice. A ParseException yields an empty message.
                    val message = try {
                        toJson(
                            MediaPlayerStrategicMetaModel(
                                "Analytic.${event.eventName}",
                                event.eventName,
                                subscriptionId = "",
                                socketSession = webSocketDataModel.socketSession,
                                jsonData = toJson(mediaPlayerNotification)
                            )
                        )
                    } catch (ex: ParseException) {
                        Log.d("MediaPlayer", "Analytic -> parser")
                        ""
                    }
                    // Nothing is sent when serialization produced no message
                    webSocket?.takeIf { !message.isBlank() }?.let {
                        try {
                            it.send(message)
                        } catch (ex: Exception) {
                            Log.d("MediaPlayer", "report error : ${ex.message}")
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun initWebSocket() {
        val token = UserSession.getToken()
        // Repeated calls start at most one connection attempt at a time.
        if (token.isNotEmpty() && !pendingConnect) {
            pendingConnect = true
            val request = AsyncHttpGet("https://ws.streaming.example:443")
                .apply {
                    // Each b call gets a name and a value: first ClientInfoMetaData as JSON, then
                    // a new random UUID per attempt, then the token under two names, and finally
                    // every custom pair.
                    b(
                        "client_info",
                        Gson().toJson(
                            ClientInfoMetaData()
                        )
                    )
                    b("UserToken", UUID.randomUUID().toString())
                    b("auth_token", token)
                    b("X-Auth-Token", token)
                    for ((k, v) in mCustomHeader.getHeaders()) {
                        b(k, v)
                    }
                }
            AsyncHttpClient.getDefaultInstance().websocket(request, "ws", this)
        }
    }

    fun closeWebSocket() {
        updateTimeJob?.cancel()
        observableEvents?.removeObserver(observerAnalyticEvent)
        pendingConnect = false
        webSocket?.close()
        webSocket = null
    }

    override fun onCompleted(e: Exception?, webSocket: WebSocket?) {
        val wanted = pendingConnect
        pendingConnect = false
        // The flag is cleared only after closeWebSocket ran during the attempt, so the delivered
        // socket is closed instead of kept.
        if (!wanted) {
            webSocket?.close()
            return
        }
        // A failed connection keeps the previous socket
        when (e) {
            null -> webSocket
            else -> null
        }?.let {
            // An older, different socket is closed before the new one takes its place, so only one
            // socket stays referenced.
            this.webSocket?.takeIf { old -> old !== it }?.close()
            this.webSocket = it
        }
    }
}
