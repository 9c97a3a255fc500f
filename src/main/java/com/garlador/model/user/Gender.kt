/*
 * Gender values with integer order codes, serialized by Gson under their constant names.
 */
package com.garlador.model.user

import com.google.gson.annotations.SerializedName

enum class Gender(val order: Int) {
    @SerializedName("None")
    None(0),
    @SerializedName("Female")
    Female(1),
    @SerializedName("Male")
    Male(2)
}
