/*
 * Holds the five arguments of a kids media grid screen and rebuilds them from a navigation Bundle
 * through fromBundle, which checks the keys in constructor order and throws
 * IllegalArgumentException at the first one that fails.
 */
package com.lanlania.garlador.media_grid_mo.kid

import android.os.Bundle
import androidx.navigation.NavArgs

data class KidsMediaGridFragmentArgs(

    val mediaType : String?,
    val categoryType : String?,
    val rowType : String,
    val payloadKey : String?,
    val caption : String?

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle : Bundle) : KidsMediaGridFragmentArgs {

            // Sets the bundle's class loader to this class's loader before any value is read, so
            // any unparcelling of the bundle uses it.
            bundle.classLoader = KidsMediaGridFragmentArgs::class.java.classLoader
            // Each key must be present, but for mediaType, categoryType, payloadKey and caption a
            // present key may hold null, and that null is passed through unchanged.
            val mediaType : String?
            if (bundle.containsKey("mediaType")) {
                mediaType = bundle.getString("mediaType")
            } else {
                throw IllegalArgumentException("Required argument \"mediaType\" is missing and does not have an android:defaultValue")
            }

            val categoryType : String?
            if (bundle.containsKey("categoryType")) {
                categoryType = bundle.getString("categoryType")
            } else {
                throw IllegalArgumentException("Required argument \"categoryType\" is missing and does not have an android:defaultValue")
            }

            val rowType : String?
            if (bundle.containsKey("rowType")) {
                rowType = bundle.getString("rowType")
                // rowType is the only argument that must be non-null, so a present key holding
                // null throws here even when every other argument is valid.
                if (rowType == null) {
                    throw IllegalArgumentException("Argument \"rowType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rowType\" is missing and does not have an android:defaultValue")
            }

            val payloadKey : String?
            if (bundle.containsKey("payloadKey")) {
                payloadKey = bundle.getString("payloadKey")
            } else {
                throw IllegalArgumentException("Required argument \"payloadKey\" is missing and does not have an android:defaultValue")
            }

            val caption : String?
            if (bundle.containsKey("caption")) {
                caption = bundle.getString("caption")
            } else {
                throw IllegalArgumentException("Required argument \"caption\" is missing and does not have an android:defaultValue")
            }

            return KidsMediaGridFragmentArgs(mediaType,categoryType,rowType,payloadKey,caption)
        }
    }
}
