// The coroutine helpers below work on kotlin/kotlinx internal classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.lanlania.garlador.mobile.multiprofile.editprofile

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import app.keepalive2.KeepAliveListener
import app.ui.compose.TypographyDefaults
import dagger.internal.Factory
import dagger.internal.Preconditions
import app.billing.model.SkuDetails
import com.google.firebase.perf.config.RemoteConfigManager
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import org.json.JSONObject
import java.io.PrintStream
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Acts as a Dagger provider, Sentry logger, keep-alive listener, OkHttp cookie jar and Media3
 * extractor output in one object, but several callbacks have empty bodies, cookies are neither
 * stored nor returned, and every extracted track goes to a DiscardingTrackOutput.
 */
class EditProfileUtils : Factory<RemoteConfigManager>, ILogger, KeepAliveListener, CookieJar, ExtractorOutput {
   /**
    * Cookies from responses are dropped, and loadForRequest returns an empty list, so requests
    * built with this jar never carry cookies.
    */
   override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
   }

   /**
    * Formats message with args, then prints the level, the formatted text, the throwable's
    * toString and its full stack trace as one System.out entry.
    */
   override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
      val out: PrintStream = System.out
      val text: String = java.lang.String.format(message, *args)
      val description: String = throwable!!.toString()
      val writer: StringWriter = StringWriter()
      // The stack trace is collected into a StringWriter so it can go into the same println call
      // as the rest of the entry.
      throwable.printStackTrace(PrintWriter(writer))
      out.println("$level: $text \n $description\n$writer")
   }

   override fun seekMap(value: SeekMap) {
   }

   override fun onBytesTransferred(first: Long, second: Long) {
   }

   override fun onNetworkChanged(value: Long, text: String) {
   }

   /**
    * With a null throwable this uses the format-only overload with no arguments; otherwise the
    * throwable's toString is the single format argument, so "failed: %s" with an IOException
    * prints as "failed: java.io.IOException...", followed by the stack trace.
    */
   override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
      if (throwable == null) {
         this.log(level, message)
      } else {
         val out: PrintStream = System.out
         val text: String = java.lang.String.format(message, throwable.toString())
         val writer: StringWriter = StringWriter()
         throwable.printStackTrace(PrintWriter(writer))
         out.println("$level: $text\n$writer")
      }
   }

   override fun loadForRequest(url: HttpUrl): List<Cookie> {
      return emptyList()
   }

   /**
    * Returns the shared RemoteConfigManager singleton; if getInstance yields null, checkNotNull
    * fails with the given message instead of returning null.
    */
   override fun get(): RemoteConfigManager {
      val instance = RemoteConfigManager.getInstance()
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method")
      return instance
   }

   override fun onError(text: String, value: Long, exception: Throwable, other: Long) {
   }

   override fun log(level: SentryLevel, message: String, vararg args: Any?) {
      val out: PrintStream = System.out
      val text = java.lang.String.format(message, *args)
      out.println("$level: $text")
   }

   /**
    * Reports every level as enabled, null included; none of the log overloads check this before
    * printing.
    */
   override fun isEnabled(level: SentryLevel?): Boolean {
      return true
   }

   override fun endTracks() {
   }

   override fun onSessionEnded(first: Long, second: Long, text: String) {
   }

   /**
    * Creates a new DiscardingTrackOutput on each call, whatever the id and type, so samples for
    * every track are consumed and thrown away.
    */
   override fun track(id: Int, type: Int): TrackOutput {
      return DiscardingTrackOutput()
   }

   override fun onStatusChanged(value: Long, text: String) {
   }

   companion object {
      @JvmStatic
      fun <T> interceptedContinuation(continuation: Continuation<T>): Continuation<T> {
         // Only a ContinuationImpl can be intercepted; any other continuation is returned as it
         // is.
         val impl: ContinuationImpl? = continuation as? ContinuationImpl
         val intercepted = impl?.intercepted()
         return if (intercepted != null) intercepted as Continuation<T> else continuation
      }

      @JvmStatic
      fun rangeFraction(value: Float, start: Float, end: Float): Float {
         // Maps value onto start..end as a fraction clamped to 0..1, for example value 5 with
         // start 0 and end 10 gives 0.5, and value 15 gives 1.5 clamped to 1. A reversed range
         // also works: value 8 with start 10 and end 0 gives -2 / -10 = 0.2.
         val range: Float = end - start
         // A zero-width range returns 0 rather than dividing by zero.
         return if (range == 0.0f) 0.0f else ((value - start) / range).coerceIn(0.0f, 1.0f)
      }

      @JvmStatic
      fun requireArgument(value: Any?, message: String?) {
         if (value == null) {
            throw IllegalArgumentException(message)
         }
      }

      // Runs the block in the caller's thread and completes the scope with its result unless it suspended.
      @JvmStatic
      internal fun <T> startUndispatched(
         scope: ScopeCoroutine<T>,
         receiver: ScopeCoroutine<T>,
         block: suspend ScopeCoroutine<T>.() -> T
      ): Any? {
         // Runs the block with scope as its continuation. A non-generated suspend function goes
         // through invokeWithCompletionWrapper, and a thrown exception is turned into
         // CompletedExceptionally so the scope records it as a failure.
         val result: Any? = try {
            if (block !is BaseContinuationImpl) {
               invokeWithCompletionWrapper(block, receiver, scope)
            } else {
               (block as Function2<ScopeCoroutine<T>, Continuation<T>, Any?>).invoke(receiver, scope)
            }
         } catch (e: Throwable) {
            CompletedExceptionally(e)
         }
         if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
         }
         // makeCompletingOnce returns COMPLETING_WAITING_CHILDREN while child jobs are still
         // running, and that case is reported as suspended.
         val state = scope.makeCompletingOnce(result)
         if (state === COMPLETING_WAITING_CHILDREN) {
            return COROUTINE_SUSPENDED
         }
         if (state is CompletedExceptionally) {
            // A failed final state is rethrown to the caller; any other state is unboxed to the
            // plain result value.
            throw state.cause
         }
         return state.unboxState()
      }

      @JvmStatic
      fun submitSafely(service: ExecutorService, options: SentryOptions, taskName: String, runnable: Runnable) {
         val threadName: String = Thread.currentThread().name
         // On a thread whose name contains SentryReplayIntegration, the runnable runs inline
         // instead of being queued.
         if (!threadName.contains("SentryReplayIntegration")) {
            try {
               // The task is wrapped so an exception thrown while it runs is logged with taskName
               // rather than held in the discarded Future.
               service.submit(Runnable {
                  try {
                     runnable.run()
                  } catch (e: Throwable) {
                     options.logger.log(SentryLevel.ERROR, "Failed to execute task $taskName", e)
                  }
               })
            } catch (e: Throwable) {
               // Submission failures, such as a rejected submit on a shut-down executor, are
               // logged here, and the task does not run.
               options.logger.log(SentryLevel.ERROR, "Failed to submit task $taskName to executor", e)
            }
         } else {
            runnable.run()
         }
      }

      // Wraps the completion so a plain suspend function can be invoked without a generated state machine.
      @JvmStatic
      fun <R, T> invokeWithCompletionWrapper(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Any? {
         val context = completion.context
         // An EmptyCoroutineContext completion gets a RestrictedContinuationImpl; any other
         // context needs a ContinuationImpl that carries it. When the block later resumes the
         // wrapper, getOrThrow passes its value or exception on to completion.
         val wrapper: BaseContinuationImpl = if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
               override fun invokeSuspend(result: Result<Any?>): Any? {
                  return result.getOrThrow()
               }
            }
         } else {
            object : ContinuationImpl(completion as Continuation<Any?>, context) {
               override fun invokeSuspend(result: Result<Any?>): Any? {
                  return result.getOrThrow()
               }
            }
         }
         // Returns the block's value directly, or COROUTINE_SUSPENDED if it suspended.
         return (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, wrapper as Continuation<T>)
      }

      @JvmStatic
      fun named(name: String, source: pc.a_2): tc.A_2 {
         return tc.A_2(name, tc.B_2(source))
      }

      @Composable
      @JvmStatic
      fun ResourceMessage() {
         // The color and the string are both looked up by resource ID during composition.
         Text(color = colorResource(2131100770), text = stringResource(2132083423))
      }

      @JvmStatic
      fun <R, T> createUninterceptedCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Continuation<Unit> {
         // A generated suspend lambda creates a fresh instance bound to receiver and completion;
         // other blocks go through the standard library's createCoroutineUnintercepted. In both
         // cases the coroutine is created but not started.
         return if (block is BaseContinuationImpl) {
            block.create(receiver, completion)
         } else {
            block.createCoroutineUnintercepted(receiver, completion)
         }
      }

      @JvmStatic
      fun interpolateClamped(fraction: Float, start: Float, end: Float): Float {
         // The fraction is clamped before interpolating, for example fraction 0.25 between 10 and
         // 20 gives 12.5, and fraction 2 is clamped to 1 and gives 20.
         return (end - start) * fraction.coerceIn(0.0f, 1.0f) + start
      }

      @JvmStatic
      fun applyDefaults(target: q4.a_2) {
         target.c(true, false)
      }

      @JvmStatic
      fun sizeModifier(wide: Boolean): Modifier {
         val modifier: Modifier = Modifier
         // Wide layouts get a fixed 480dp width and others take the full available width; both
         // fill the full height.
         return (if (wide) modifier.width(480.dp) else modifier.fillMaxWidth(1.0f)).fillMaxHeight(1.0f)
      }

      @JvmStatic
      fun objectsEqual(first: Any?, second: Any?): Boolean {
         // The identity check covers two nulls; a null first value with a non-null second gives
         // false without calling equals.
         return first === second || first != null && first.equals(second)
      }

      @JvmStatic
      fun parseSkuDetails(bundle: Bundle): ArrayList<SkuDetails>? {
         // A missing key gives null, while an empty list gives an empty result.
         val detailsList = bundle.getStringArrayList("DETAILS_LIST") ?: return null
         val result = ArrayList<SkuDetails>(detailsList.size)
         for (json in detailsList) {
            // Each entry must be a JSON object string; a malformed entry makes JSONObject throw,
            // which ends the whole parse. Missing fields come back from optString as empty
            // strings.
            val item = JSONObject(json)
            val productId: String = item.optString("productId")
            val type: String = item.optString("type")
            val price: String = item.optString("price")
            val title: String = item.optString("title")
            val description: String = item.optString("description")
            result.add(SkuDetails(productId, type, price, title, description))
         }
         return result
      }

      @JvmStatic
      internal fun suspendedMarker(): CoroutineSingletons {
         // COROUTINE_SUSPENDED is this enum constant, so callers can compare the result with ===
         // as startUndispatched does.
         return CoroutineSingletons.COROUTINE_SUSPENDED
      }

      @JvmStatic
      fun smallFontTextStyle(): TextStyle {
         // Same 11sp size as smallTextStyle, but it also sets the primary font family and keeps
         // font padding. Other fields are copied from the default style.
         return TypographyDefaults.defaultTextStyle.copy(
            fontSize = 11.sp,
            fontFamily = TypographyDefaults.primaryFontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = true)
         )
      }

      @JvmStatic
      fun smallTextStyle(): TextStyle {
         return TypographyDefaults.defaultTextStyle.copy(fontSize = 11.sp)
      }

      @JvmStatic
      fun shutdownGracefully(service: ScheduledExecutorService, options: SentryOptions) {
         // Locking on the service keeps concurrent callers from interleaving shutdown and
         // shutdownNow.
         synchronized(service) {
            if (!service.isShutdown) {
               service.shutdown()
            }
            try {
               // awaitTermination runs even when the service was already shut down, so each call
               // can wait up to shutdownTimeoutMillis before forcing shutdownNow.
               if (!service.awaitTermination(options.shutdownTimeoutMillis, TimeUnit.MILLISECONDS)) {
                  service.shutdownNow()
               }
            } catch (e: InterruptedException) {
               service.shutdownNow()
               // Restores the interrupt flag cleared by awaitTermination, so callers still see the
               // interrupt.
               Thread.currentThread().interrupt()
            }
         }
      }
   }
}
