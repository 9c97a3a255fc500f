/*
 * Adapts a RetrofitDownloader for one media item to the k and b interfaces. The constructor
 * creates the downloader and attaches request headers resolved from the Koin container. Callers
 * register callbacks through b, c, d and e, then call f, which installs a listener forwarding
 * completion, error, progress and network events to those callbacks and starts the transfer; a
 * cancels it. Callback properties are read when each event fires, so callbacks registered after f
 * still receive later events.
 */
package com.lanlania.garlador.mobile.appdownload.downloadWorker

import android.content.Context
import com.microsoft.clarity.bl.c
import com.microsoft.clarity.bo.k
import com.microsoft.clarity.xy.b
import com.lanlania.garlador.retrofit_downloder.RetrofitDownloader

class GarladorDownloader(context: Context, mediaId: Long, trackURL: String, trackSaveName: String) :
    k, b {

    private val downloader: RetrofitDownloader =
        RetrofitDownloader(context, mediaId, trackURL, trackSaveName)

    /**
     * Setters are private, so only b–e replace these. Events arriving before registration go to
     * the empty defaults.
     */
    var onProgress: (Long) -> Unit = {}
        private set
    var onComplete: () -> Unit = {}
        private set
    var onNetwork: (Boolean) -> Unit = {}
        private set
    var onError: (com.microsoft.clarity.bo.a) -> Unit = {}
        private set

    /**
     * Headers are two fixed pairs, the auth token and store type, followed by whatever list c's
     * a() returns, joined with +. The lookups run once here, and each unconditional as cast throws
     * if a lookup yields another type.
     */
    init {
        downloader.setHeaders(
            listOf(
                "X-FEATURE-VERSION" to "1",
                "X-Auth-Token" to (getKoin().c().d(
                    com.microsoft.clarity.bn.b::class,
                    null,
                    null
                ) as com.microsoft.clarity.bn.b).z(),
                "X-Store-Type" to (getKoin().c().d(
                    com.microsoft.clarity.jl.a::class,
                    null,
                    null
                ) as com.microsoft.clarity.jl.a).a()
            ) + (getKoin().c().d(
                c::class,
                null,
                null
            ) as c).a()
        )
    }

    /**
     * Delegates cancellation directly to the underlying downloader.
     */
    override fun a() {
        downloader.cancel()
    }

    override fun b(onComplete: () -> Unit) {
        this.onComplete = onComplete
    }

    override fun c(onProgress: (Long) -> Unit) {
        this.onProgress = onProgress
    }

    override fun d(onNetwork: (Boolean) -> Unit) {
        this.onNetwork = onNetwork
    }

    override fun e(onError: (com.microsoft.clarity.bo.a) -> Unit) {
        this.onError = onError
    }

    /**
     * Delegates to b's getKoin implementation.
     */
    override fun getKoin(): com.microsoft.clarity.xy.a {
        return super<b>.getKoin()
    }



    override fun f() {
        // Each method reads the current callback property at call time rather than capturing it
        // when f runs.
        downloader.setListener(object : com.microsoft.clarity.nt.a {
            override fun a() {
                this@GarladorDownloader.onComplete()
            }

            // A null message is replaced by an empty string, responseCode is passed on as given,
            // possibly null, and the fourth argument is always null.
            override fun b(message: String?, responseCode: Int?, type: Int) {
                onError.invoke(
                    com.microsoft.clarity.bo.a(
                        message ?: "",
                        responseCode,
                        type,
                        null
                    )
                )
            }

            override fun c(l: Long) {
                this@GarladorDownloader.onProgress.invoke(l)
            }

            override fun d(status: Boolean) {
                this@GarladorDownloader.onNetwork.invoke(status)
            }

        })
        // The listener is attached first, so it is already in place when start runs.
        downloader.start()
    }
}
