/*
 * Builds a PurchaseModel from a Gson JSON object, reading each field by key and treating a missing
 * key the same as an explicit JSON null. In those cases, string fields become null, numeric fields
 * become 0.0f and the two boolean flags become false. The two top-level helpers below do the
 * shared presence-and-null check for strings and floats.
 */
package com.lanlania.garlador.analytics.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.lang.reflect.Type

class PurchaseModelDeserializer : JsonDeserializer<PurchaseModel?> {
    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): PurchaseModel? {
        // A null element returns null, but an element that is not a JSON object makes asJsonObject
        // throw.
        val jsonObject = json?.asJsonObject ?: return null

        // applicationClientType is not read from the JSON and is always set to the fixed client
        // name.
        return PurchaseModel(
            discountCode = jsonObject.getString("discountCode"),
            activeStartDate = jsonObject.getString("activeStartDate"),
            totalPrice = jsonObject.getFloat("totalPrice"),
            productName = jsonObject.getString("productName"),
            activeEndDate = jsonObject.getString("activeEndDate"),
            paymentMethod = jsonObject.getString("paymentMethod"),
            paymentType = jsonObject.getString("paymentType"),

            purchaseCompleted = if (jsonObject.has("purchaseCompleted") && jsonObject.get("purchaseCompleted") !is JsonNull) {
                jsonObject.get("purchaseCompleted").asBoolean
            } else {
                false
            },
            productType = jsonObject.getString("productType"),
            id = jsonObject.getString("id"),
            isRenew = if (jsonObject.has("isRenew") && jsonObject.get("isRenew") !is JsonNull) {
                jsonObject.get("isRenew").asBoolean
            } else {
                false
            },
            productCode = jsonObject.getString("productCode"),

            discount = jsonObject.getFloat("discount"),
            applicationClientType = "AndroidClient",
            price = jsonObject.getFloat("price")
        )
    }
}

/**
 * A missing key and a JSON null both give null, so callers cannot tell them apart.
 */
fun JsonObject.getString(key: String): String? = if (has(key) && get(key) !is JsonNull) {
    get(key).asString
} else {
    null
}

/**
 * Missing or null values give 0.0f, so an absent price looks the same as a real zero. A string
 * primitive such as "12.5" is parsed by asFloat and gives 12.5f.
 */
fun JsonObject.getFloat(key: String): Float = if (has(key) && get(key) !is JsonNull) {
    get(key).asFloat
} else {
    0.0f
}
