/*
 * Parcelable arguments carrying one release-note message string.
 */
package com.brivelia.garlador.update_application

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReleaseNoteArgs(val message: String) : Parcelable
