/*
 * Parcelable arguments carrying an id, message, price and duration for buying a ticket.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BuyTicketArgs(
    val id: Long,
    val message: String,
    val price: Int,
    val duration: Int
) : Parcelable
