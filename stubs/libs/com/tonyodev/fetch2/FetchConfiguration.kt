// Stand-in for Fetch (androidx.tonyodev.fetch2:xfetch2:3.1.6) configuration and its builder.
package com.tonyodev.fetch2

import android.content.Context

class FetchConfiguration private constructor(builder: Builder) {
    val appContext: Context = builder.context
    val concurrentLimit: Int = builder.concurrentLimit
    val namespace: String = builder.namespace
    val maxAutoRetryAttempts: Int = builder.retryAttempts
    val retryOnNetworkGain: Boolean = builder.retryOnNetworkGain
    val loggingEnabled: Boolean = builder.loggingEnabled
    val autoStart: Boolean = builder.autoStart
    val fileExistChecksEnabled: Boolean = builder.fileExistChecks
    /**
     * Fixed at 500 ms in this stub, while Fetch's builder lets callers set it with
     * setProgressReportingInterval.
     */
    val progressReportingIntervalMillis: Long = 500L

    class Builder(context: Context) {
        internal val context: Context = context.applicationContext ?: context
        internal var concurrentLimit = 1
        internal var namespace = "LibGlobalFetchLib"
        internal var retryAttempts = 0
        internal var retryOnNetworkGain = false
        internal var loggingEnabled = false
        internal var autoStart = true
        internal var fileExistChecks = true

        /** How many downloads run at once. */
        fun setDownloadConcurrentLimit(downloadConcurrentLimit: Int): Builder = apply { concurrentLimit = downloadConcurrentLimit }

        /** The namespace of the downloads. */
        fun setNamespace(namespace: String?): Builder = apply { this.namespace = namespace ?: "LibGlobalFetchLib" }

        /** How many times a failed connection is retried. */
        fun setAutoRetryMaxAttempts(autoRetryMaxAttempts: Int): Builder = apply { retryAttempts = autoRetryMaxAttempts }

        /**
         * FetchEngine in this stub never reads these four flags; they are only stored, whereas
         * Fetch acts on them.
         */
        fun enableRetryOnNetworkGain(enabled: Boolean): Builder = apply { retryOnNetworkGain = enabled }
        fun enableLogging(enabled: Boolean): Builder = apply { loggingEnabled = enabled }
        fun enableAutoStart(enabled: Boolean): Builder = apply { autoStart = enabled }
        fun enableFileExistChecks(enabled: Boolean): Builder = apply { fileExistChecks = enabled }

        /** Builds the configuration. */
        fun build(): FetchConfiguration = FetchConfiguration(this)
    }
}
