/*
 * Holds an encryption type, key and IV, each of which may be null.
 */
package com.garlador.model.media.local

data class EncryptionDataModel(
    val encryptionType: Int?,
    val encryptionKey: String?,
    val encryptionIV: String?,
)
