package com.lanlania.garlador.common_app.extension

import android.content.Context
import android.widget.Toast
import zb.ErrorMessage
import zb.resolve

/** Shows [message] as a short system toast. */
fun Context.showMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Shows [message] in [context] as a short system toast. */
fun showToast(context: Context, message: String) = context.showMessage(message)

/** Shows the error toast with the text of [message] as this context's resources give it. */
fun Context.showErrorToast(message: ErrorMessage) {
    showErrorToast(message.resolve(this))
}
