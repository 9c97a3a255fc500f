/*
 * Holds a signed-in user's full profile: identity and contact details with masked and hashed
 * variants, lock and PIN settings, subscription and purchases, regions, VPN detection, and a
 * direct-debit contract. Gson reads the JSON key directDebitContract into contractInfo through
 * @SerializedName.
 */
package com.garlador.model.user

import com.garlador.model.directdebit.UserContractInfo
import com.google.gson.annotations.SerializedName

/**
 * Only lockEnable is a var and can change on an existing instance; any other change needs copy().
 */
data class UserDataModel(
    //region Basics
    val id: String?,
    val guid: String?,
    val firstName: String,
    val hasFixedPassword: Boolean,
    val lastName: String,
    val email: String?,
    val registrationPhone: String?,
    //endregion

    var lockEnable: Boolean,
    val maskedEmail: String?,
    val maskedRegistrationPhone: String?,
    val pinCode: String?,
    val commercialNotificationEnable: Boolean,

    //region Account Info
    val subscription: Subscription?,
    val purchasedMedias: List<String>,
    val regions: List<String>,
    val providerInfo: ProviderInfo?,
    val hashedEmail: String?,
    val hashedRegistrationPhone: String?,
    val userTasteInserted: Boolean?,
    //endregion

    //region VPN
    val vpnDetected: Boolean?,
    val vpnMessage: String?,
    //endregion

    //region Direct Debit
    @SerializedName("directDebitContract")
    val contractInfo: UserContractInfo?
    //endregion
)
