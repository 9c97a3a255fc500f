/*
 * Wraps one value whose type depends on how the adapter is used. That value is a string array
 * written into a cast service parcel, a LogSink for forwarded log calls, a main-looper Handler, a
 * LinkedHashMap of sheet anchors, a T1_2 for stack frames, or a baggage header string. Each method
 * casts value to the type it needs, so calling a method that does not match the constructed form
 * throws ClassCastException. The companion builds Sentry baggage headers and exception records,
 * and collectExceptions feeds buildExceptionEvent for every throwable it walks.
 */
package sentry.adapter

import android.os.Handler
import android.os.Looper
import android.os.Parcel

import androidx.compose.material3.SheetValue

import com.google.android.gms.internal.cast.E_2

import io.sentry.F_2
import io.sentry.SentryLevel
import io.sentry.T1_2
import io.sentry.exception.ExceptionMechanismException
import io.sentry.protocol.i_2
import io.sentry.protocol.p_2
import io.sentry.protocol.v_2

import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import castservice.ApiClient
import castservice.CompletionBinder
import castservice.ServiceClient
import castservice.ServiceProxy

import remotecalls.RemoteInvocation

import logging.LogSink
import app.tasks.CompletionSource

class HeaderAndExceptionAdapter(@JvmField val value: Any) : RemoteInvocation {

    constructor(apiClient: ApiClient, names: Array<String>) : this(names as Any)

    constructor(logger: LogSink) : this(logger as Any)

    /**
     * Kind 6 yields a Handler on the main looper. Any other kind yields an empty LinkedHashMap,
     * the form putSheetValue needs, where putting the same sheet value again replaces its anchor.
     */
    constructor(kind: Int) : this(if (kind == 6) Handler(Looper.getMainLooper()) else LinkedHashMap<Any, Any>())

    fun putSheetValue(sheetValue: SheetValue, anchor: Float) {
        val anchorValue: Float = anchor
        (value as LinkedHashMap<SheetValue, Float>)[sheetValue] = anchorValue
    }

    /**
     * value must be the names array from the (ApiClient, names) constructor. The callback is
     * written into the parcel from l1() before the names, so the parcel carries them in that order
     * when handed to L1.
     */
    override fun accept(clientArg: Any, sourceArg: Any) {
        val client: com.google.android.gms.common.internal.c_2 = clientArg as ServiceClient
        val completionSource = sourceArg as CompletionSource
        val callback = CompletionBinder(completionSource)
        val service: com.google.android.gms.internal.cast.a_2 = client.getService() as ServiceProxy
        val parcel: Parcel = service.l1()
        E_2.d(parcel, callback)
        parcel.writeStringArray(value as Array<String>)
        service.L1(5, parcel)
    }

    fun logDebug(tag: String?, msg: String) {
        (value as LogSink).logInfo(tag, msg)
    }

    fun logInfo(tag: String?, msg: String) {
        (value as LogSink).logInfo(tag, msg)
    }

    fun logError(tag: String?, message: String?, tr: Throwable) {
        (value as LogSink).logError(tag, message, tr)
    }

    /**
     * Pushes one record per throwable to the front of exceptions, so the deque ends reversed: A
     * caused by B yields [B, A]. The walk stops at null or at any throwable already in
     * circularityDetector, which ends cycles and repeated causes.
     */
    fun collectExceptions(throwable: Throwable?, exceptionId: AtomicInteger, circularityDetector: HashSet<Throwable>, exceptions: ArrayDeque<p_2>, mechanismType: String?) {
        var e: Throwable? = throwable
        var type: String? = mechanismType
        var currentId: Int = exceptionId.get()
        while (e != null && circularityDetector.add(e)) {
            // Only the first throwable keeps mechanismType, because type is reset after each pass
            // and every later cause is labelled chained.
            if (type == null) {
                type = "chained"
            }
            val thread: Thread
            val snapshot: Boolean
            val exceptionMechanism: i_2
            // The wrapper is unwrapped: its mechanism, thread and snapshot flag are used, and the
            // record and further walk follow the wrapped throwable.
            if (e is ExceptionMechanismException) {
                exceptionMechanism = e.exceptionMechanism
                val cause: Throwable = e.throwable
                thread = e.thread
                snapshot = e.isSnapshot
                e = cause
            } else {
                exceptionMechanism = i_2()
                thread = Thread.currentThread()
                snapshot = false
            }
            val equals: Boolean = false == exceptionMechanism.e
            val stackTrace: Array<StackTraceElement> = e.stackTrace
            val list = (value as T1_2).b(stackTrace, equals)
            exceptions.addFirst(buildExceptionEvent(e, exceptionMechanism, thread.id, list, snapshot))
            if (exceptionMechanism.a == null) {
                exceptionMechanism.a = type
            }
            // Starting exceptionId at -1, the first throwable skips j and gets i = 0, and its
            // cause gets j = 0 and i = 1. A suppressed throwable's recursive call reads the
            // current counter, so its j is the id of its holder. The cause after the suppressed
            // loop also gets this throwable's id in j.
            if (exceptionId.get() >= 0) {
                exceptionMechanism.j = currentId
            }
            currentId = exceptionId.incrementAndGet()
            exceptionMechanism.i = currentId
            val suppressed: Array<Throwable>? = e.suppressed
            if (suppressed != null && suppressed.isNotEmpty()) {
                val length: Int = suppressed.size
                for (i1 in 0 until length) {
                    collectExceptions(suppressed[i1], exceptionId, circularityDetector, exceptions, "suppressed")
                }
            }
            e = e.cause
            type = null
        }
    }

    // No-op.
    fun recordRequest(tag: String?, endPoint: String, threadId: String) {
    }

    companion object {
        @JvmStatic
        fun createBaggage(baggage: io.sentry.c_2, list: List<String>?): HeaderAndExceptionAdapter? {
            val logger: F_2 = baggage.h
            val outgoing: io.sentry.c_2 = if (list != null) {
                io.sentry.c_2.a(logger, io.sentry.util.l_2.c(list))
            } else {
                io.sentry.c_2.a(logger, null)
            }
            val keyValues: ConcurrentHashMap<String, String> = baggage.a
            val sb: StringBuilder = StringBuilder()
            val thirdPartyHeader: String? = outgoing.e
            var separator: String
            var length: Int
            if (thirdPartyHeader != null && thirdPartyHeader.isNotEmpty()) {
                sb.append(thirdPartyHeader)
                val charset: Charset = io.sentry.util.l_2.a
                var length2: Int = 0
                for (i2 in 0 until thirdPartyHeader.length) {
                    val c: Char = thirdPartyHeader[i2]
                    if (c == ',') {
                        length2++
                    }
                }
                // Third-party members count as commas plus one, so a=1,b=2 counts 2 toward the
                // 64-member limit.
                length = length2 + 1
                separator = ","
            } else {
                separator = ""
                length = 0
            }
            // Keys are copied under the lock from acquire(), which use then closes. The TreeSet
            // sorts them and keeps each sample key once even if already present.
            val set: TreeSet<String> = baggage.b.acquire().use { _ ->
                TreeSet(Collections.list(keyValues.keys()))
            }
            set.add("sentry-sample_rate")
            set.add("sentry-sample_rand")
            for (key in set) {
                val memberValue: String?
                if ("sentry-sample_rate" == key) {
                    memberValue = io.sentry.c_2.c(baggage.c)
                } else {
                    if ("sentry-sample_rand" == key) {
                        memberValue = io.sentry.c_2.c(baggage.d)
                    } else {
                        memberValue = keyValues[key]
                    }
                }
                if (memberValue != null) {
                    val baggageLogger: F_2 = baggage.h
                    if (length >= 64) {
                        baggageLogger.i(SentryLevel.ERROR, "Not adding baggage value %s as the total number of list members would exceed the maximum of %s.", key, 64)
                    } else {
                        try {
                            // URLEncoder turns spaces into + and a literal plus into %2B, so the
                            // replace percent-encodes spaces only. An entry is kept only if the
                            // header stays within 8192 characters, and the separator becomes a
                            // comma after the first kept entry.
                            val entry: String = separator + URLEncoder.encode(key, "UTF-8").replace("+", "%20") + "=" + URLEncoder.encode(memberValue, "UTF-8").replace("+", "%20")
                            if (sb.length + entry.length <= 8192) {
                                separator = ","
                                length++
                                sb.append(entry)
                            } else {
                                baggageLogger.i(SentryLevel.ERROR, "Not adding baggage value %s as the total header value length would exceed the maximum of %s.", key, 8192)
                            }
                        } catch (e2: Throwable) {
                            baggageLogger.b(SentryLevel.ERROR, e2, "Unable to encode baggage key value pair (key=%s,value=%s).", key, memberValue)
                        }
                    }
                }
            }
            val string: String = sb.toString()
            if (string.isEmpty()) {
                return null
            }
            return HeaderAndExceptionAdapter(string)
        }

        @JvmStatic
        fun buildExceptionEvent(throwable: Throwable, mechanism: i_2?, threadId: Long?, list: List<*>?, snapshot: Boolean): p_2 {
            val pkg: Package? = throwable.javaClass.`package`
            var name: String = throwable.javaClass.name
            val exception: p_2 = p_2()
            val message: String? = throwable.message
            if (pkg != null) {
                name = name.replace(pkg.name + ".", "")
            }
            val module: String? = if (pkg != null) pkg.name else null
            if (list != null && list.isNotEmpty()) {
                val stackTrace: v_2 = v_2(list)
                if (snapshot) {
                    stackTrace.d = true
                }
                exception.f = stackTrace
            }
            exception.e = threadId
            exception.a = name
            exception.g = mechanism
            exception.d = module
            exception.c = message
            return exception
        }
    }
}
