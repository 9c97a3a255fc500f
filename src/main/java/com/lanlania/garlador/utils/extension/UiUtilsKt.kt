/*
 * UI helpers: one hides the soft keyboard for the focused view, and the other replaces the
 * fragment in a container, with an optional back-stack entry. The replace also has a plain
 * function form, under its own JVM name, that takes the activity as its first argument.
 */
package com.lanlania.garlador.utils.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit

fun hideKeyboard(activity: FragmentActivity) {
    val systemService: Any? = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
    val inputMethodManager =
        if (systemService is InputMethodManager) systemService else null
    val currentFocus: View? = activity.currentFocus
    // Without a focused view there is no window token to pass, so the call does nothing; the same
    // happens when the input method service is unavailable.
    if (currentFocus == null || inputMethodManager == null) {
        return
    }
    // Flags of 0 hide the keyboard whether it was shown explicitly or implicitly.
    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
}

fun AppCompatActivity.replaceFragment(
    fragment: Fragment,
    @IdRes containerViewId: Int,
    fragmentManager: FragmentManager,
    tag: String? = null,
    addToBackStack: Boolean
) {
    if(addToBackStack){
        // allowStateLoss lets the commit go through after the activity has saved its state, but
        // the change is then lost if that state is restored. commit runs asynchronously, not at
        // once.
        fragmentManager.commit(allowStateLoss = true) {
            // The tag defaults to the fragment's class name. The back-stack entry is always named
            // after the class, even when a custom tag is given.
            replace(containerViewId, fragment, tag ?: fragment.javaClass.name)
            addToBackStack(fragment.javaClass.name)
        }
    }else {
        fragmentManager.commit(allowStateLoss = true) {
            replace(containerViewId, fragment, tag ?: fragment.javaClass.name)
        }
    }
}

/** The same replace for callers that pass the activity first. */
@JvmName("replaceFragmentIn")
fun replaceFragment(
    activity: AppCompatActivity,
    fragment: Fragment,
    @IdRes containerId: Int,
    fm: FragmentManager,
    tag: String? = null,
    addToBackStack: Boolean
) = activity.replaceFragment(fragment, containerId, fm, tag, addToBackStack)
