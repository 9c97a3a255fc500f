/*
 * Rebuilds the AuthenticationOptionsFragmentArgs navigation arguments from a Bundle. fromBundle
 * walks nested checks for isAdd, isEdit and isDirectEdit and gives false to each one that is
 * absent, so its eight leaf branches cover every present/absent combination of those three keys.
 * Each leaf then reads profileID, defaulting to 0, and the required authenticationReason, and
 * either returns a new instance or throws. Only the authenticationReason handling can make parsing
 * fail; the flag and id reads never do.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import java.io.Serializable

/**
 * Holds the values a screen receives: the reason authentication is requested, three flags and a
 * profile id. As a data class it compares by value, so instances parsed from bundles with the same
 * contents are equal, and copy() can change a single field. It implements NavArgs so it can serve
 * as a destination's argument holder.
 */
data class AuthenticationOptionsFragmentArgs(
    val authenticationReason: AuthenticationRequestReason,
    val isAdd: Boolean,
    val isEdit: Boolean,
    val isDirectEdit: Boolean,
    val profileID: Long
) : NavArgs {

    /**
     * The companion holds the Bundle parser; the constructor can still be called directly when the
     * values are already known.
     */
    companion object {
        @JvmStatic

        fun fromBundle(bundle: Bundle): AuthenticationOptionsFragmentArgs {
            // The class loader is set before any typed read so that Parcelable or Serializable
            // values in the bundle are unmarshalled with this app's classes; without it, reading
            // authenticationReason can fail to find its class.
            bundle.classLoader = AuthenticationOptionsFragmentArgs::class.java.classLoader
            // Declared without a value so that each leaf assigns it exactly once; the constructor
            // calls compile only because every path either assigns it or throws first.
            val __authenticationReason : AuthenticationRequestReason?
            if (bundle.containsKey("isAdd")) {
                val __isAdd : Boolean = bundle.getBoolean("isAdd")
                // Inside the isAdd branch, isEdit is split the same way. Each nesting level
                // repeats the profileID and reason logic in full, so a change to either must be
                // made in all eight leaves.
                if (bundle.containsKey("isEdit")) {
                    val __isEdit : Boolean = bundle.getBoolean("isEdit")
                    if (bundle.containsKey("isDirectEdit")) {
                        val __isDirectEdit : Boolean = bundle.getBoolean("isDirectEdit")
                        // profileID is optional and becomes 0 when missing, so a missing id and an
                        // explicit 0 cannot be told apart afterwards.
                        val __profileID : Long
                        if (bundle.containsKey("profileID")) {
                            __profileID = bundle.getLong("profileID")
                        } else {
                            __profileID = 0
                        }
                        if (bundle.containsKey("authenticationReason")) {
                            // This test depends only on the declared class, not on the bundle's
                            // contents, so it gives the same answer on every call. Enums pass
                            // because every Kotlin enum is Serializable, and the throw is reached
                            // only if the type is neither Parcelable nor Serializable.
                            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java) ||
                                            Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                                // bundle.get returns the raw stored object, and the nullable cast
                                // accepts null; a value of another type under this key fails here
                                // with ClassCastException rather than with the
                                // IllegalArgumentException below.
                                __authenticationReason =
                                        bundle.get("authenticationReason") as AuthenticationRequestReason?
                            } else {
                                throw UnsupportedOperationException(AuthenticationRequestReason::class.java.name
                                        + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            // A key that is present but holds null is rejected separately from a
                            // missing key, and passing this check smart-casts the value to
                            // non-null for the constructor.
                            if (__authenticationReason == null) {
                                throw IllegalArgumentException("Argument \"authenticationReason\" is marked as non-null but was passed a null value.")
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"authenticationReason\" is missing and does not have an android:defaultValue")
                        }
                        // Leaf for isAdd, isEdit and isDirectEdit all present: every flag comes
                        // from the bundle.
                        return AuthenticationOptionsFragmentArgs(__authenticationReason,
                                __isAdd,
                        __isEdit,
                        __isDirectEdit, __profileID)
                    } else {
                        // Leaf for isAdd and isEdit present but isDirectEdit absent, so
                        // isDirectEdit is false; for example, {isAdd=true, isEdit=false, reason}
                        // returns (reason, true, false, false, 0).
                        val __isDirectEdit : Boolean = false
                        val __profileID : Long
                        if (bundle.containsKey("profileID")) {
                            __profileID = bundle.getLong("profileID")
                        } else {
                            __profileID = 0
                        }
                        if (bundle.containsKey("authenticationReason")) {
                            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java) ||
                                            Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                                __authenticationReason =
                                        bundle.get("authenticationReason") as AuthenticationRequestReason?
                            } else {
                                throw UnsupportedOperationException(AuthenticationRequestReason::class.java.name
                                        + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            if (__authenticationReason == null) {
                                throw IllegalArgumentException("Argument \"authenticationReason\" is marked as non-null but was passed a null value.")
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"authenticationReason\" is missing and does not have an android:defaultValue")
                        }
                        return AuthenticationOptionsFragmentArgs(__authenticationReason,
                                __isAdd,
                        __isEdit,
                        __isDirectEdit, __profileID)
                    }
                } else {
                    // isEdit is absent under isAdd, so it is false in both leaves below, whatever
                    // isDirectEdit holds.
                    val __isEdit : Boolean = false
                    val __isDirectEdit : Boolean
                    if (bundle.containsKey("isDirectEdit")) {
                        // Leaf for isAdd and isDirectEdit present without isEdit; {isAdd=true,
                        // isDirectEdit=true, profileID=7, reason} returns (reason, true, false,
                        // true, 7).
                        __isDirectEdit = bundle.getBoolean("isDirectEdit")
                        val __profileID : Long
                        if (bundle.containsKey("profileID")) {
                            __profileID = bundle.getLong("profileID")
                        } else {
                            __profileID = 0
                        }
                        if (bundle.containsKey("authenticationReason")) {
                            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java) ||
                                            Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                                __authenticationReason =
                                        bundle.get("authenticationReason") as AuthenticationRequestReason?
                            } else {
                                throw UnsupportedOperationException(AuthenticationRequestReason::class.java.name
                                        + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            if (__authenticationReason == null) {
                                throw IllegalArgumentException("Argument \"authenticationReason\" is marked as non-null but was passed a null value.")
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"authenticationReason\" is missing and does not have an android:defaultValue")
                        }
                        return AuthenticationOptionsFragmentArgs(__authenticationReason,
                                __isAdd,
                        __isEdit,
                        __isDirectEdit, __profileID)
                    } else {
                        // Only isAdd was present, so both edit flags are false, while profileID
                        // still comes from the bundle if given.
                        val __isDirectEdit : Boolean = false
                        val __profileID : Long
                        if (bundle.containsKey("profileID")) {
                            __profileID = bundle.getLong("profileID")
                        } else {
                            __profileID = 0
                        }
                        if (bundle.containsKey("authenticationReason")) {
                            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java) ||
                                            Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                                __authenticationReason =
                                        bundle.get("authenticationReason") as AuthenticationRequestReason?
                            } else {
                                throw UnsupportedOperationException(AuthenticationRequestReason::class.java.name
                                        + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            if (__authenticationReason == null) {
                                throw IllegalArgumentException("Argument \"authenticationReason\" is marked as non-null but was passed a null value.")
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"authenticationReason\" is missing and does not have an android:defaultValue")
                        }
                        return AuthenticationOptionsFragmentArgs(__authenticationReason, __isAdd,
                        __isEdit,
                        __isDirectEdit, __profileID)
                    }
                }
            } else {
                // isAdd is absent, so this half mirrors the first with isAdd fixed at false; its
                // local is named _isAdd with one underscore but plays the same role as __isAdd
                // above.
                val _isAdd : Boolean = false
                val __isEdit : Boolean
                if (bundle.containsKey("isEdit")) {
                    __isEdit = bundle.getBoolean("isEdit")
                    val __isDirectEdit : Boolean
                    if (bundle.containsKey("isDirectEdit")) {
                        __isDirectEdit = bundle.getBoolean("isDirectEdit")
                        val __profileID : Long
                        if (bundle.containsKey("profileID")) {
                            __profileID = bundle.getLong("profileID")
                        } else {
                            __profileID = 0
                        }
                        if (bundle.containsKey("authenticationReason")) {
                            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java) ||
                                            Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                                __authenticationReason =
                                        bundle.get("authenticationReason") as AuthenticationRequestReason?
                            } else {
                                throw UnsupportedOperationException(AuthenticationRequestReason::class.java.name
                                        + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            if (__authenticationReason == null) {
                                throw IllegalArgumentException("Argument \"authenticationReason\" is marked as non-null but was passed a null value.")
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"authenticationReason\" is missing and does not have an android:defaultValue")
                        }
                        // Leaf with isAdd absent and both edit flags read from the bundle.
                        return AuthenticationOptionsFragmentArgs(__authenticationReason,
                                _isAdd,
                        __isEdit,
                        __isDirectEdit, __profileID)
                    } else {
                        // Leaf where isEdit is the only one of the three flags present; this is
                        // the case traced in the example on fromBundle.
                        val __isDirectEdit : Boolean = false
                        val __profileID : Long
                        if (bundle.containsKey("profileID")) {
                            __profileID = bundle.getLong("profileID")
                        } else {
                            __profileID = 0
                        }
                        if (bundle.containsKey("authenticationReason")) {
                            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java) ||
                                            Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                                __authenticationReason =
                                        bundle.get("authenticationReason") as AuthenticationRequestReason?
                            } else {
                                throw UnsupportedOperationException(AuthenticationRequestReason::class.java.name
                                        + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            if (__authenticationReason == null) {
                                throw IllegalArgumentException("Argument \"authenticationReason\" is marked as non-null but was passed a null value.")
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"authenticationReason\" is missing and does not have an android:defaultValue")
                        }
                        return AuthenticationOptionsFragmentArgs(__authenticationReason,
                                _isAdd,
                        __isEdit,
                        __isDirectEdit, __profileID)
                    }
                } else {
                    // Neither isAdd nor isEdit is present, so only isDirectEdit can still come
                    // from the bundle.
                    val __isEdit : Boolean = false
                    val __isDirectEdit : Boolean
                    if (bundle.containsKey("isDirectEdit")) {
                        __isDirectEdit = bundle.getBoolean("isDirectEdit")
                        val __profileID : Long
                        if (bundle.containsKey("profileID")) {
                            __profileID = bundle.getLong("profileID")
                        } else {
                            __profileID = 0
                        }
                        if (bundle.containsKey("authenticationReason")) {
                            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java) ||
                                            Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                                __authenticationReason =
                                        bundle.get("authenticationReason") as AuthenticationRequestReason?
                            } else {
                                throw UnsupportedOperationException(AuthenticationRequestReason::class.java.name
                                        + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            if (__authenticationReason == null) {
                                throw IllegalArgumentException("Argument \"authenticationReason\" is marked as non-null but was passed a null value.")
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"authenticationReason\" is missing and does not have an android:defaultValue")
                        }
                        return AuthenticationOptionsFragmentArgs(__authenticationReason,
                                _isAdd,
                        __isEdit,
                        __isDirectEdit, __profileID)
                    } else {
                        // Last leaf: none of the three flags is present. A bundle holding only
                        // authenticationReason lands here and yields (reason, false, false, false,
                        // 0), the smallest input fromBundle accepts.
                        val __isDirectEdit : Boolean = false
                        val __profileID : Long
                        if (bundle.containsKey("profileID")) {
                            __profileID = bundle.getLong("profileID")
                        } else {
                            __profileID = 0
                        }
                        if (bundle.containsKey("authenticationReason")) {
                            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java) ||
                                            Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                                __authenticationReason =
                                        bundle.get("authenticationReason") as AuthenticationRequestReason?
                            } else {
                                throw UnsupportedOperationException(AuthenticationRequestReason::class.java.name
                                        + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            if (__authenticationReason == null) {
                                throw IllegalArgumentException("Argument \"authenticationReason\" is marked as non-null but was passed a null value.")
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"authenticationReason\" is missing and does not have an android:defaultValue")
                        }
                        return AuthenticationOptionsFragmentArgs(__authenticationReason, _isAdd,
                        __isEdit,
                        __isDirectEdit, __profileID)
                    }
                }
            }
        }
    }
}
