/*
 * Models the kinds of dialog a screen may show as a sealed hierarchy, so a when over it can cover
 * each case; most carry their own payload.
 */
package com.garlador.model.enums

sealed class DisplayDialogType {
    data class VpnWarning(
        val message: String?
    ) : DisplayDialogType()

    data class AppUpdate(
        val downloadUrl: String?,
        val forceUpdate: Boolean
    ) : DisplayDialogType()

    data object EndSubscriptionDialog : DisplayDialogType()
    data class Nothing(
        val showDialogs: Boolean = false
    ) : DisplayDialogType()

    data class ReleaseNote(
        val releaseNote: String,
    ) : DisplayDialogType()
}
