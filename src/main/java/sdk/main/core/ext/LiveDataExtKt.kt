/*
 * Updates a MutableLiveData directly when called on the main thread and posts the update from any
 * other thread.
 */
package sdk.main.core.ext

import android.os.Looper
import androidx.lifecycle.MutableLiveData

inline fun <T> MutableLiveData<T>.emit(t: T? = null) {
    setOrPostValue(t)
}

fun <T : Any?> MutableLiveData<T>.setOrPostValue(t: T? = null) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        value = t
    } else {
        // postValue applies the value later on the main thread, so an immediate read may still see
        // the old value.
        postValue(t)
    }
}
