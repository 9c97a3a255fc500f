// Stand-in for Fetch (androidx.tonyodev.fetch2:xfetch2:3.1.6) configuration and its builder, under the short
// package and names the project code uses.
package com.microsoft.clarity.ut

import android.content.Context

class c private constructor(builder: a) {
    val context: Context = builder.context
    val concurrentLimit: Int = builder.concurrentLimit
    val namespace: String = builder.namespace
    val retryAttempts: Int = builder.retryAttempts
    val flags: Map<Char, Boolean> = HashMap(builder.flags)
    val progressIntervalMillis: Long = 500L

    class a(context: Context) {
        internal val context: Context = context.applicationContext ?: context
        internal var concurrentLimit = 1
        internal var namespace = "LibGlobalFetchLib"
        internal var retryAttempts = 0
        internal val flags = HashMap<Char, Boolean>()

        /** How many downloads run at once. */
        fun g(limit: Int): a = apply { concurrentLimit = limit }

        /** The namespace of the downloads. */
        fun h(namespace: String): a = apply { this.namespace = namespace }

        /** How many times a failed connection is retried. */
        fun f(attempts: Int): a = apply { retryAttempts = attempts }

        fun b(enabled: Boolean): a = apply { flags['b'] = enabled }
        fun e(enabled: Boolean): a = apply { flags['e'] = enabled }
        fun c(enabled: Boolean): a = apply { flags['c'] = enabled }
        fun d(enabled: Boolean): a = apply { flags['d'] = enabled }

        /** Builds the configuration. */
        fun a(): c = c(this)
    }
}
