package com.lanlania.garlador.media_list_mo.kid

import android.content.ComponentCallbacks
import app.di.contracts.ScreenNavigator

class ScreenNavigatorProvider(
    private val `$this_inject`: ComponentCallbacks,
    private val qualifier: Tc.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> Any {
  /**
   * Looks up by ScreenNavigator type; qualifier and parameters pass through unchanged, possibly
   * null.
   */
  public override fun `invoke`(): Any = Bb.b_2.y(`$this_inject`).b.a(qualifier, parameters, ScreenNavigator::class)
}
