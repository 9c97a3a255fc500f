/*
 * Context helpers that show a toast with a custom layout and check network connectivity. The toast
 * works only when the context is an Activity; any other context does nothing. The network check
 * reads transport capabilities on Android 10 and later and uses the older network-info query
 * before that.
 */
package com.lanlania.garlador.utils.extension

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.lanlania.garlador.utils.R

fun Context.showCustomToast(message: String?) {
    (this as? Activity)?.run {
        val inflater: LayoutInflater = layoutInflater
        val view = inflater.inflate(R.layout.dynamic_date_picker_toast,
            findViewById<View>(R.id.toast_holder) as? ViewGroup
        )
        val textView = view.findViewById<TextView>(R.id.toast_text)
        // The text is set only if the layout has a toast_text view; the same string is also passed
        // to the toast itself.
        textView?.text = message.toString()
        Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).apply {
            setView(view)
            show()
        }
    }
}

fun Context.isNetworkAvailable(): Boolean {
    // A missing or wrongly typed service gives null, and the function then returns false.
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    if (connectivityManager != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // Elvis binds tighter than ||, so each missing capability counts as false, and true
            // means the active network has a cellular, Wi-Fi or Ethernet transport. With no active
            // network, capabilities is null and the result is false.
            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                ?: false ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        ?: false ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        ?: false
        } else {
            // Any exception from the older query falls through to the final false.
            try {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                return activeNetworkInfo?.isConnected ?: false
            } catch (e: Exception) {
            }
        }
    }
    return false
}
