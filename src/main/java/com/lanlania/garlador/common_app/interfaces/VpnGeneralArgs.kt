/*
 * Parcelable arguments that carry an optional message, null by default.
 */
package com.lanlania.garlador.common_app.interfaces

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VpnGeneralArgs(
    val message: String? = null
) : Parcelable
