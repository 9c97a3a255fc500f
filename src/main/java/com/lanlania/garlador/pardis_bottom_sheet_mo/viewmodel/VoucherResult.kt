/*
 * Outcome of a voucher request: Unsuccessful, or Successful with a message, an optional media type
 * and an optional media id.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.viewmodel

sealed class VoucherResult {

    data object Unsuccessful : VoucherResult()
    data class Successful(
        val mediaType: String?,
        val mediaId: Long?,
        val message: String
    ) : VoucherResult() {

        // mediaId comes first in the hash and the text form
        override fun hashCode(): Int {
            // A null field counts as 0, so with both nullable fields null the hash equals
            // message.hashCode().
            var result = mediaId?.hashCode() ?: 0
            result = result * 31 + (mediaType?.hashCode() ?: 0)
            return result * 31 + message.hashCode()
        }

        override fun toString(): String =
            "Successful(mediaId=$mediaId, mediaType=$mediaType, message=$message)"
    }
}
