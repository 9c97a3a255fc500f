/*
 * Calls onDismiss on the fragment's activity; a null activity or a non-DismissListener is skipped.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.di.contracts.DismissListener

suspend fun notifyUiStatesCollected(fragment: MediaDetailKidFragment) {
    (fragment.activity as? DismissListener)?.onDismiss()
}
