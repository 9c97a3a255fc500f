/*
 * Callable that tells the held Dismissible to dismiss, whatever its type argument.
 */
package com.lanlania.garlador.mobile.home

import app.lambdas.Dismissible

class DismissWarningDialog(
  private val dismissible: Dismissible<*>
) : () -> Unit {
  override operator fun invoke() {
    dismissible.dismiss()
  }
}
