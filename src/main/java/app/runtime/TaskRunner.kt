/*
 * Runs one of six actions on target, chosen by kind. Each branch casts target to its own type, so
 * a mismatched target and kind pair throws ClassCastException.
 */
package app.runtime

import android.net.ConnectivityManager
import androidx.appcompat.widget.g0_2
import androidx.room.q_2
import androidx.room.r_2
import io.sentry.IConnectionStatusProvider
import java.util.concurrent.atomic.AtomicBoolean
import sdk.main.core.CustomChannelHandler
import sdk.main.core.inappmessaging.display.mraid.ViewportWebView

// kind selects which task runs on target.
class TaskRunner(val target: Any, val kind: Int) : Runnable {
  @Suppress("CyclomaticComplexMethod")
  override fun run() {
    // Kinds 0 to 4 have their own branches; any other value, negatives included, runs
    // ViewportWebView.runDeferred.
    when (kind) {
      0 -> (target as com.google.firebase.installations.a_2).c()
      1 -> (target as g0_2).c(false)
      2 -> {
        val liveData = target as r_2
        // Because of the compareAndSet, the observer is registered with the tracker only on the
        // first run of this object.
        if (liveData.h.compareAndSet(false, true)) {
          val tracker = liveData.a.e
          val observer: q_2 = liveData.e
          tracker.a(androidx.room.l_2.e_2(tracker, observer))
        }
        var computed: Boolean
        var invalid: AtomicBoolean
        // Takes the g flag and, while f can be flipped from true to false, recomputes and posts
        // only the last value. If f is set again after g is released, the loop runs once more. If
        // another thread holds g, this run computes nothing and exits.
        do {
          val computing: AtomicBoolean = liveData.g
          val acquired = computing.compareAndSet(false, true)
          invalid = liveData.f
          if (acquired) {
            computed = false
            try {
              var value: Any? = null
              while (invalid.compareAndSet(true, false)) {
                try {
                  value = liveData.d.call()
                  computed = true
                } catch (e: Exception) {
                  throw RuntimeException("Exception while computing database live data.", e)
                }
              }
              if (computed) {
                liveData.postValue(value)
              }
            } finally {
              // g is cleared even when the computation throws, so later runs can take it.
              computing.set(false)
            }
          } else {
            computed = false
          }
        } while (computed && invalid.get())
      }
      3 -> {
        // Refreshes the status, and on DISCONNECTED clears l and calls onLost(null) on each shared
        // callback. It then passes the status to each listener in f and finally calls g().
        val provider = target as io.sentry.android.core.internal.util.a_2
        provider.u(null)
        val status = provider.j()
        if (status == IConnectionStatusProvider.ConnectionStatus.DISCONNECTED) {
          provider.l.set(false)
          // use closes the acquired holder after the loop, even if a callback throws.
          io.sentry.android.core.internal.util.a_2.o.acquire().use {
            for (callback in io.sentry.android.core.internal.util.a_2.p as ArrayList<ConnectivityManager.NetworkCallback>) {
              callback.onLost(null)
            }
          }
        }
        provider.g.acquire().use {
          for (listener in provider.f as ArrayList<IConnectionStatusProvider.a_2>) {
            listener.e(status)
          }
        }
        provider.g()
      }
      4 -> CustomChannelHandler.requestUrl(target as String)
      else -> ViewportWebView.runDeferred(target as ViewportWebView)
    }
  }

}
