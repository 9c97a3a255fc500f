/*
 * Pairs each of three anchor positions with its lowercase name as a string value.
 */
package com.lanlania.garlador.common.model

enum class AnchorType(val value: String) {
    TopCenter("topcenter"),
    MiddleCenter("middlecenter"),
    TopLeft("topleft");
}
