package com.lanlania.garlador.authentication_mo.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.utils.extension.hideKeyboard
import com.lanlania.garlador.utils.extension.isNetworkAvailable

/** Sends a form's request only while there is a network; otherwise tells the user. */
object NetworkChecker {
    fun isNetworkAvailable(context: Context, block: () -> Unit) {
        if (context.isNetworkAvailable()) block()
        else Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
    }
}

/** Closes the soft keyboard before a form is sent. */
object KeyboardUtil {
    fun hideSoftInput(activity: Activity) {
        (activity as? FragmentActivity)?.let { hideKeyboard(it) }
    }
}

/** Shows a view model's text as a toast. */
fun showUiText(text: zb.ErrorMessage, context: Context?) {
    context ?: return
    Toast.makeText(context, text.asString(context), Toast.LENGTH_SHORT).show()
}

/** The text of [zb.ErrorMessage] read outside composition. */
fun zb.ErrorMessage.asString(context: Context): String = when (this) {
    is zb.StringResources.Text -> value
    is zb.StringResources.Resource -> context.getString(resId, *args)
    is zb.JoinedText -> parts.joinToString("") { it.asString(context) }
    else -> ""
}

/** Closes the soft keyboard of this activity. */
fun Activity.dismissKeyboard() = KeyboardUtil.hideSoftInput(this)

/** Runs a form's submit only while there is a network. */
fun Context.onSubmitClick(block: () -> Unit) = NetworkChecker.isNetworkAvailable(this, block)

/** Shows the typed password in clear text, or hides it again, keeping the cursor at the end. */
fun android.widget.EditText.showPassword(show: Boolean) {
    transformationMethod = if (show) android.text.method.HideReturnsTransformationMethod.getInstance()
    else android.text.method.PasswordTransformationMethod.getInstance()
    setSelection(text.length)
}
