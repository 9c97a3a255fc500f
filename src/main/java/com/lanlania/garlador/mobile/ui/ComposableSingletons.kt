/*
 * Holds two composable lambdas, each created once through b.b with its own integer key, so callers
 * reuse the same instance. Each lambda draws one icon with no content description, sized with
 * smallSpacing and tinted with a colour read through the composer. On each call a lambda either
 * skips to the end of its group or builds the painter, modifier and tint and passes them to Icon,
 * with optional trace events around that work.
 */
package com.lanlania.garlador.mobile.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.microsoft.clarity.bs.h
import com.microsoft.clarity.e3.f
import com.microsoft.clarity.x1.b

internal object ComposableSingletons {

  internal object TwoOptionListScreenKt {

    /* renamed from: lambda-1 */
    val lambda1: Function2<Composer, Int, Unit> =
        b.b(-1199507690, false) {
            composer: Composer, changed: Int ->
      if ((changed and 0xB) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          // This start event is opened only while tracing is active and is closed by the matching
          // traceEventEnd below, which checks the same condition.
          traceEventStart(
              -1199507690, changed, -1,
              "com.lanlania.garlador.mobile.ui.ComposableSingletons\$TwoOptionListScreenKt.lambda-1.<anonymous> (TwoOptionListScreen.kt:95)")
        }
        val painter = f.c(h.a, composer, 0)
        val modifier = SizeKt.r(
            Modifier, smallSpacing)
        val tint = com.microsoft.clarity.yl.b.a(composer,
            com.microsoft.clarity.yl.b.b).m()
        IconKt.Icon(painter, null as String?, modifier, tint, composer, 56, 0)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    } as Function2<Composer, Int, Unit>

    /* renamed from: lambda-2 */
    val lambda2: Function2<Composer, Int, Unit> =
        b.b(84375821, false) {
            composer: Composer, changed: Int ->
      if ((changed and 0xB) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(
              84375821, changed, -1,
              "com.lanlania.garlador.mobile.ui.ComposableSingletons\$TwoOptionListScreenKt.lambda-2.<anonymous> (TwoOptionListScreen.kt:107)")
        }
        val painter = f.c(h.b,
            composer,0)
        val modifier = SizeKt.r(
            Modifier,
            smallSpacing)
        val tint = com.microsoft.clarity.yl.b.a(composer, com.microsoft.clarity.yl.b.b).m()
        IconKt.Icon(painter, null as String?, modifier, tint, composer, 56, 0)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    } as Function2<Composer, Int, Unit>
  }
}
