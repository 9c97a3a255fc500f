package app.lambdas

import android.os.Parcelable

/**
 * Something that can be dismissed and that exposes a parcelable result.
 */
interface Dismissible<T : Parcelable> {

    fun dismiss()
    /**
     * The Parcelable bound lets the result be stored in a Bundle or an Intent.
     */
    val result: T?
}
