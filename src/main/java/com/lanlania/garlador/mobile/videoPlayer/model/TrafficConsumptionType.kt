/*
 * Traffic billing levels, each paired with its string value.
 */
package com.lanlania.garlador.mobile.videoPlayer.model

enum class TrafficConsumptionType(val value: String) {
    NONE("None"),
    FREE("Free"),
    HALF_PRICE("HalfPrice"),
    FULL_PRICE("FullPrice")
}
