package com.lanlania.garlador.common_app.compose.utils.dialog

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Lazily creates a [DialogState] for the given key. Dialog manager, activity and fragment manager
 * are resolved when the state is first accessed.
 */
fun <T : Parcelable> Fragment.dialogState(
        key: String,
        dialogManager: () -> com.microsoft.clarity.cl.a? = {null},
        activity: () -> FragmentActivity? = { requireActivity() },
        fragmentManager: () -> FragmentManager? = { activity()?.supportFragmentManager },
): Lazy<DialogState<T>> = lazy { DialogState(
        key = key,
        dialogManager = dialogManager(),
        activity = activity(),
        fragmentManager = fragmentManager()
) }

/**
 * Lazily creates a [DialogState] without dialog data, using the activity's fragment manager.
 */
fun Fragment.dialogState(
        key: String,
        dialogManager: () -> com.microsoft.clarity.cl.a? = {null},
        activity: () -> FragmentActivity? = { requireActivity() },
): Lazy<DialogState<Nothing>> = lazy { DialogState(
        key = key,
        dialogManager = dialogManager(),
        activity = activity(),)
}
