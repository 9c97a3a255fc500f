/*
 * Calls dismiss on the wrapped Dismissible each time it is invoked.
 */
package com.lanlania.garlador.media_list_mo.kid

import app.lambdas.Dismissible

internal class VpnWarningDismissCallbackB(
    private val `receiver`: Dismissible<*>,
) : () -> Unit {
  public override fun `invoke`() {
    receiver.dismiss()
  }
}
