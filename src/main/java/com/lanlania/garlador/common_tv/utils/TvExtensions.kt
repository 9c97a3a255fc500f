/*
 * Small helpers of the TV pages: toasts from any context, hiding the soft keyboard, showing or
 * hiding a password and swapping fragments in a container.
 */
package com.lanlania.garlador.common_tv.utils

import android.app.Activity
import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun Context.showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

/**
 * Both this function and the extension above compile to showToast(Context, String, int), so this
 * one needs another JVM name.
 */
@JvmName("showToastIn")
fun showToast(context: Context, message: String?, duration: Int = Toast.LENGTH_SHORT) =
    context.showToast(message, duration)

/**
 * When nothing has focus, the decor view's window token is used to hide the keyboard.
 */
fun Activity.hideKeyboard() {
    (currentFocus ?: window?.decorView)?.hideKeyboard()
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

/** Shows the field's text, or hides it behind dots, keeping the cursor at the end. */
fun EditText.setPasswordVisible(visible: Boolean) {
    transformationMethod =
        if (visible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
    // Puts the cursor after the last character once the field has switched; a null text gives
    // position 0.
    setSelection(text?.length ?: 0)
}

/** Puts [fragment] in the container [containerId], on the back stack when [addToBackStack]. */
fun showFragment(fragment: Fragment, containerId: Int, fragmentManager: FragmentManager, addToBackStack: Boolean) {
    // replace removes the fragments the container held, and the back-stack entry is named after
    // the fragment's class.
    fragmentManager.beginTransaction().replace(containerId, fragment).apply {
        if (addToBackStack) addToBackStack(fragment.javaClass.name)
    }.commit()
}
